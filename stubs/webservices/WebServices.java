/*
 * Stand-in for the game's web services, which are not part of the project: the forum's data
 * (skins, cloaks, clan flags and icons, a user's picture list and pictures), the screenshot
 * upload and the gold shop's pages. It listens on this machine over HTTP and answers from the
 * files under its folder; the client reaches it when its web setting points here
 * (-Dweb=http://localhost:PORT, see README). Arguments: [port (25622)] [folder (target/web)].
 *
 * GET path             the file folder/path; a folder lists its files; an image it does not
 *                      hold (skins, cloaks, flags, icons, pictures) is a blank placeholder PNG;
 *                      userimgs/ID is the user's picture list, one "name TAB place TAB flag"
 *                      line each, empty when it holds none.
 * POST png/?u=&x=&y=&z= a multipart upload of a screenshot: kept as folder/png/USER/FILE, its
 *                      place noted in folder/png/USER/places.txt; the answer is its address.
 */
package webservices;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WebServices {
   private final File folder;
   private final HttpServer server;

   public WebServices(int port, File folder) throws IOException {
      this.folder = folder;
      this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      this.server.createContext("/", this::answer);
      this.server.start();
      System.out.println("web services on http://localhost:" + this.server.getAddress().getPort() + "/, files in " + folder.getAbsolutePath());
   }

   public static void main(String[] args) throws IOException {
      new WebServices(args.length > 0 ? Integer.parseInt(args[0]) : 25622, new File(args.length > 1 ? args[1] : "target/web"));
   }

   public int getPort() {
      return this.server.getAddress().getPort();
   }

   public void stop() {
      this.server.stop(0);
   }

   private void answer(HttpExchange exchange) throws IOException {
      String path = exchange.getRequestURI().getPath();
      try {
         if (exchange.getRequestMethod().equals("POST") && path.startsWith("/png")) {
            this.upload(exchange);
            return;
         }
         File file = new File(this.folder, path);
         if (!file.getCanonicalPath().startsWith(this.folder.getCanonicalPath())) {
            this.send(exchange, 403, "text/plain", "outside the folder\n".getBytes());
         } else if (file.isFile()) {
            System.out.println("GET " + path + ": " + file.length() + " bytes");
            this.send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
         } else if (file.isDirectory()) {
            StringBuilder page = new StringBuilder("<html><body>");
            String[] names = file.list();
            Arrays.sort(names);
            for (String name : names) {
               page.append("<a href=\"").append(name).append("\">").append(name).append("</a><br>\n");
            }
            System.out.println("GET " + path + ": " + names.length + " entries");
            this.send(exchange, 200, "text/html; charset=utf-8", page.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8));
         } else if (path.startsWith("/userimgs/")) {
            System.out.println("GET " + path + ": no pictures");
            this.send(exchange, 200, "text/plain; charset=utf-8", new byte[0]);
         } else if (path.startsWith("/getdata/") || path.startsWith("/images/") || path.endsWith(".png")) {
            System.out.println("GET " + path + ": not held, blank image");
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            BufferedImage blank = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
            blank.setRGB(0, 0, 64, 64, filled(64 * 64, 0xFFFFFFFF), 0, 64);
            ImageIO.write(blank, "png", png);
            this.send(exchange, 200, "image/png", png.toByteArray());
         } else {
            System.out.println("GET " + path + ": not found");
            this.send(exchange, 404, "text/plain", ("not found: " + path + "\n").getBytes());
         }
      } catch (IOException | RuntimeException e) {
         System.out.println(exchange.getRequestMethod() + " " + path + ": " + e);
         this.send(exchange, 500, "text/plain", (e + "\n").getBytes());
      }
   }

   /**
    * Keeps the file of a multipart upload under png/USER and answers with the address where it
    * can be fetched.
    */
   private void upload(HttpExchange exchange) throws IOException {
      Map<String, String> query = new HashMap<String, String>();
      String raw = exchange.getRequestURI().getRawQuery();
      for (String pair : (raw == null ? "" : raw).split("&")) {
         int eq = pair.indexOf('=');
         if (eq > 0) {
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
         }
      }
      String type = exchange.getRequestHeaders().getFirst("Content-Type");
      byte[] body = exchange.getRequestBody().readAllBytes();
      String user = new File(query.getOrDefault("u", "")).getName();
      int boundaryAt = type == null ? -1 : type.indexOf("boundary=");
      if (user.isEmpty() || boundaryAt < 0) {
         this.send(exchange, 400, "text/plain", "expected u=USER and a multipart body\n".getBytes());
         return;
      }
      // The part: "--boundary\r\n" headers "\r\n\r\n" content "\r\n--boundary".
      byte[] boundary = ("--" + type.substring(boundaryAt + 9)).getBytes(StandardCharsets.ISO_8859_1);
      int start = indexOf(body, boundary, 0);
      int contentAt = indexOf(body, "\r\n\r\n".getBytes(), start);
      int end = indexOf(body, concat("\r\n".getBytes(), boundary), contentAt);
      if (start < 0 || contentAt < 0 || end < 0) {
         this.send(exchange, 400, "text/plain", "no file part in the body\n".getBytes());
         return;
      }
      String headers = new String(body, start, contentAt - start, StandardCharsets.UTF_8);
      int nameAt = headers.indexOf("filename=\"");
      String name = nameAt < 0 ? "" : new File(headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10))).getName();
      if (name.isEmpty()) {
         name = System.currentTimeMillis() + ".png";
      }
      File dir = new File(this.folder, "png/" + user);
      dir.mkdirs();
      Files.write(new File(dir, name).toPath(), Arrays.copyOfRange(body, contentAt + 4, end));
      String place = query.get("x") + " " + query.get("y") + " " + query.get("z");
      Files.write(new File(dir, "places.txt").toPath(), (name + "\t" + place + "\n").getBytes(StandardCharsets.UTF_8),
            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
      String address = ("http://" + exchange.getRequestHeaders().getFirst("Host") + "/png/" + user + "/" + name).replace(" ", "%20");
      System.out.println("POST upload from " + user + " at " + place + ": kept " + (end - contentAt - 4) + " bytes as " + address);
      this.send(exchange, 200, "text/plain; charset=utf-8", (address + "\n").getBytes(StandardCharsets.UTF_8));
   }

   private void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
      exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
      exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
      try (OutputStream out = exchange.getResponseBody()) {
         out.write(body);
      }
   }

   private static int[] filled(int length, int value) {
      int[] values = new int[length];
      Arrays.fill(values, value);
      return values;
   }

   private static byte[] concat(byte[] a, byte[] b) {
      byte[] both = Arrays.copyOf(a, a.length + b.length);
      System.arraycopy(b, 0, both, a.length, b.length);
      return both;
   }

   private static int indexOf(byte[] data, byte[] part, int from) {
      if (from < 0) {
         return -1;
      }
      for (int i = from; i + part.length <= data.length; i++) {
         int j = 0;
         while (j < part.length && data[i + j] == part[j]) {
            j++;
         }
         if (j == part.length) {
            return i;
         }
      }
      return -1;
   }
}
