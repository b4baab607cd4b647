package net.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Builds the lines of a text area. Given a name, it reads /text/NAME.txt; when there is no
 * such file the name itself is the text. Lines are split at newlines.
 */
public class TextBuilder {

   private final List<String> lines;

   public TextBuilder(String source) {
      List<String> loaded = load(source);
      this.lines = loaded != null ? loaded : new ArrayList<String>(Arrays.asList(source.split(strings[0], -1)));
   }

   /**
    * Works on the given lines. With copy false the list itself is changed by applyReplacements,
    * so the caller's list shows the result.
    */
   public TextBuilder(List<String> lines, boolean copy) {
      this.lines = copy ? new ArrayList<String>(lines) : lines;
   }

   /** Replaces, in every line, each match of a key (a regular expression) with its value. */
   public TextBuilder applyReplacements(Map<String, String> replacements) {
      for (int i = 0; i < lines.size(); i++) {
         String line = lines.get(i);
         for (Map.Entry<String, String> entry : replacements.entrySet()) {
            line = line.replaceAll(entry.getKey(), entry.getValue());
         }
         lines.set(i, line);
      }
      return this;
   }

   public List<String> build() {
      return lines;
   }

   private static List<String> load(String name) {
      InputStream stream = TextBuilder.class.getResourceAsStream(strings[1] + name + strings[2]);
      if (stream == null) {
         return null;
      }
      List<String> result = new ArrayList<String>();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
         String line;
         while ((line = reader.readLine()) != null) {
            result.add(line);
         }
      } catch (IOException exception) {
         exception.printStackTrace();
      }
      return result;
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"\n", "/text/", ".txt"};
   }

   static {
      initStrings();
   }
}
