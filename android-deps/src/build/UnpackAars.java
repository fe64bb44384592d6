import java.io.*; import java.nio.file.*; import java.util.*; import java.util.regex.*; import java.util.zip.*; import static java.nio.charset.StandardCharsets.UTF_8;
/** java UnpackAars.java <dir of *.aar> <out dir> <classes dir>: per AAR, res/ + AndroidManifest.xml + R.txt -> <out>/<aar name>/ (rewritten
 *  where aapt v1 rejects aapt2-era XML); classes.jar and libs/*.jar -> unzipped, merged, into <classes dir>; fails on clashing classes. */
public class UnpackAars {
  static int fixes;
  static byte[] fix(String path, byte[] b) {
    String s = new String(b, UTF_8), o = s;
    if (path.matches("res/values[^/]*/[^/]+\\.xml")) {
      s = s.replaceAll("<id(\\s+name=\"[^\"]*\")\\s*(/>|>\\s*</id>)", "<item type=\"id\"$1/>"); // aapt v1: "Found tag id where item is expected"
      Matcher m = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>").matcher(s); StringBuilder sb = new StringBuilder(); // <attr format=.. name="android:x"/>
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", ""))); // -> "has already been defined"
      s = m.appendTail(sb).toString();
    } else if (path.matches("res/[^/]+/[^/]+\\.xml")) s = s.replace("\"@id/", "\"@+id/"); // forward @id/ references in layouts
    if (s.equals(o)) return b; fixes++; return s.getBytes(UTF_8);
  }
  public static void main(String[] a) throws IOException {
    Path in = Paths.get(a[0]), out = Paths.get(a[1]), classes = Paths.get(a[2]); Files.createDirectories(classes);
    Map<String, String> owner = new HashMap<>(); List<String> clashes = new ArrayList<>(); List<Path> aars = new ArrayList<>();
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(in, "*.aar")) { ds.forEach(aars::add); }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", ""); Path dir = out.resolve(name);
      try (ZipFile z = new ZipFile(aar.toFile())) { for (ZipEntry e : Collections.list(z.entries())) {
        String p = e.getName(); if (e.isDirectory()) continue;
        if (p.startsWith("res/") || p.equals("AndroidManifest.xml") || p.equals("R.txt")) {
          Path t = dir.resolve(p).normalize(); if (!t.startsWith(dir)) throw new IOException(p);
          Files.createDirectories(t.getParent()); try (InputStream is = z.getInputStream(e)) { Files.write(t, fix(p, is.readAllBytes())); }
        } else if (p.equals("classes.jar") || p.matches("libs/[^/]+\\.jar")) try (ZipInputStream jz = new ZipInputStream(z.getInputStream(e))) {
          for (ZipEntry je; (je = jz.getNextEntry()) != null;) {
            String q = je.getName(); if (je.isDirectory() || q.matches("META-INF/(MANIFEST\\.MF|[^/]+\\.(SF|RSA|DSA))")) continue;
            byte[] bytes = jz.readAllBytes(); Path t = classes.resolve(q).normalize(); if (!t.startsWith(classes)) throw new IOException(q);
            String prev = owner.put(q, name);
            if (prev != null && !prev.equals(name) && q.matches(".*\\.(class|kotlin_module)") && !Arrays.equals(Files.readAllBytes(t), bytes)) clashes.add(q + " in " + prev + " and " + name);
            Files.createDirectories(t.getParent()); Files.write(t, bytes);
          }
        }
      } }
    }
    System.out.println("UnpackAars: " + aars.size() + " AARs, " + fixes + " res files rewritten for aapt v1 -> " + out + ", classes -> " + classes);
    if (!clashes.isEmpty()) { clashes.forEach(c -> System.err.println("CLASH " + c)); System.exit(1); }
  }
}
