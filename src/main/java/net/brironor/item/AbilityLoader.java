/*
 * The entry that holds the spell definitions read from the item definitions file: load keeps the
 * attributes of each spell entry, by name, in the order they were read.
 */
package net.brironor.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class AbilityLoader extends Item {
   /** One map of attribute name to value per spell entry. */
   public final List<Map<String, String>> entries = new ArrayList<>();

   public AbilityLoader(int id) {
      super(id);
   }

   public void load(NamedNodeMap attrs) {
      Map<String, String> entry = new LinkedHashMap<>();
      for (int i = 0; i < attrs.getLength(); ++i) {
         Node attr = attrs.item(i);
         entry.put(attr.getNodeName(), attr.getNodeValue());
      }
      this.entries.add(entry);
   }

}
