/*
 * Prepares an Android app's code and resources so a plain Java build can compile and test them.
 * main stages the sources, then unpacks each library archive and merges its jars into the class
 * folders. For main-scope archives it also collects the resource folders and package names. It
 * then rewrites all resource XML, writes a shared ids file, builds or reuses a framework
 * supplement, and finally links everything with one aapt call. The static fields base and target
 * are set at the start of main and read by every helper, so the helpers depend on main having run
 * first.
 */
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (antrun) before the compilers:
 * 1. stages src/main/java less the pom's list of files not yet built into target/src-main;
 * 2. unpacks every AAR Maven resolved and merges its classes.jar into target/classes (test AARs:
 *    target/test-classes), since Maven puts no AAR on a class path;
 * 3. rewrites the aapt2-only syntax of the AARs' and the app's res for Debian's aapt (v1);
 * 4. builds a supplement of the framework resources newer than API 29;
 * 5. runs aapt: R.java for the app and each library package, and target/app-res.apk (res and
 *    src/main/assets) for Robolectric.
 * Args: basedir target android-all.jar "not-yet-built list"
 */
public class AarPrep {
    /**
     * Given to every aapt link with -I so that android: references resolve; frameworkSupplement
     * also dumps this package's resource table.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Assigned from the first two arguments; every path the tool writes is resolved against
     * target.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        Path androidAll = Paths.get(args[2]);
        // With no fourth argument the empty string splits into one empty entry, which stageSources
        // drops, so nothing is skipped.
        stageSources(args.length > 3 ? args[3] : "");
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String scope : new String[] {"main", "test"}) {
            Path files = target.resolve("aar-files").resolve(scope);
            // A scope without an aar-files folder, for example one with no test archives, is
            // passed over.
            if (!Files.isDirectory(files)) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            Files.createDirectories(classes);
            List<Path> aars;
            try (Stream<Path> s = Files.list(files)) {
                // Sorted so archives unpack in a fixed order; unzip replaces existing files, so
                // when two jars hold the same class the later archive's copy wins.
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = target.resolve("aar").resolve(scope).resolve(name);
                // An existing unpack folder counts as done, so a rerun neither unpacks the archive
                // again nor re-merges its jars; deleting its folder under target/aar forces both.
                boolean fresh = !Files.isDirectory(dir);
                if (fresh) unzip(aar, dir, null);
                Path jar = dir.resolve("classes.jar");
                if (fresh && Files.exists(jar)) unzip(jar, classes, "META-INF/");
                Path libs = dir.resolve("libs");
                if (fresh && Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path l : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                            unzip(l, classes, "META-INF/");
                    }
                }
                // Test archives contribute classes only; their resources and packages are not
                // linked.
                if (!scope.equals("main")) continue;
                Path rtxt = dir.resolve("R.txt");
                Path res = dir.resolve("res");
                // Only archives with a res folder and a non-empty R.txt are linked and get an R
                // class.
                if (Files.isDirectory(res) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                    resDirs.add(res);
                    String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                    // Duplicates are dropped so --extra-packages names each package once, even
                    // when two archives share a package.
                    if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
                }
            }
        }
        Path appRes = target.resolve("aar").resolve("app-res");
        // The app's res is recopied each run because sanitize rewrites files in place, so
        // src/main/res itself is never altered.
        deleteTree(appRes);
        Path srcRes = base.resolve("src/main/res");
        if (Files.isDirectory(srcRes)) copyTree(srcRes, appRes);
        else Files.createDirectories(appRes);
        List<Path> all = new ArrayList<>();
        // The app's folder goes first among the -S folders, where aapt gives precedence to the
        // first match, so the app's values win over a library's.
        all.add(appRes);
        all.addAll(resDirs);
        sanitize(all);
        Path ids = target.resolve("generated-res/ids/values");
        Files.createDirectories(ids);
        // Every @+id name is declared in one generated values file, passed as its own -S folder
        // (generated-res/ids), so inline ids exist as declared resources.
        Files.writeString(ids.resolve("ids.xml"), idsXml(all));
        // Must exist before the link below, which includes it with -I.
        Path supplement = frameworkSupplement(androidAll);
        Path gen = target.resolve("generated-sources/aapt");
        // Cleared so R classes of packages no longer linked do not linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java into package folders under -J, and --auto-add-overlay lets later -S
        // folders add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-I", supplement.toString(),
                "-J", gen.toString(), "-F", target.resolve("app-res.apk").toString()));
        for (Path r : all) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.add("-S"); cmd.add(ids.getParent().toString());
        // Joined by colons, e.g. "a.b:c.d"; aapt then also writes an R.java for each library
        // package.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        // the app's assets (the map SDK's config and images) go into the APK Robolectric reads
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // run throws on a non-zero exit, which stops the build step.
        run(cmd);
    }

    /** Copies src/main/java into target/src-main, less each listed file or folder. */
    static void stageSources(String list) throws IOException {
        Set<String> skip = new HashSet<>();
        // Entries split on whitespace or commas; "src/main/java/com/x/Foo.java, com/y/" becomes
        // com/x/Foo.java and com/y.
        for (String line : list.split("[\\s,]+")) {
            line = line.trim().replaceAll("^src/main/java/", "").replaceAll("/+$", "");
            if (!line.isEmpty()) skip.add(line);
        }
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("src-main");
        // Cleared first so files removed or newly skipped do not remain from an earlier run.
        deleteTree(out);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes become slashes so matching against the list also works with Windows
                // separators.
                String rel = src.relativize(p).toString().replace('\\', '/');
                boolean skipped = false;
                for (String k : skip) {
                    // Skips the exact file or anything below a folder; the added "/" keeps com/y
                    // from also skipping com/yz/A.java.
                    if (rel.equals(k) || rel.startsWith(k + "/")) { skipped = true; break; }
                }
                if (skipped) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package attribute found by regex; a manifest without one gives null, so
        // the archive's package gets no R class.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---- res rewrites for aapt v1 ----

    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Macro names may contain dots; MACRO_DEF captures a definition's name and body lazily across
     * lines, so each body ends at its own closing tag.
     */
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /**
     * Makes two passes over every XML file. The first collects macro definitions from values
     * folders into one map shared across all folders, so a macro defined in one library also
     * resolves in another. The second rewrites each file.
     */
    static void sanitize(List<Path> resDirs) throws IOException {
        List<Path> xmls = new ArrayList<>();
        for (Path r : resDirs) {
            try (Stream<Path> s = Files.walk(r)) {
                s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
            }
        }
        Map<String, String> macros = new HashMap<>();
        for (Path p : xmls) {
            // Only folders whose name starts with values, such as values-v21, are searched for
            // definitions.
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            String t = Files.readString(p);
            if (!t.contains("<macro")) continue;
            Matcher m = MACRO_DEF.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : xmls) {
            String t = Files.readString(p);
            String o = t;
            // Definitions are removed from every file once they have been collected.
            if (t.contains("<macro")) t = MACRO_DEF.matcher(t).replaceAll("");
            // Up to five rounds resolve macros that expand to other macro references; A to
            // @macro/B to 4dp takes two rounds. Unknown names keep their whole match, so the loop
            // ends after five rounds at most.
            for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
                Matcher m = MACRO_REF.matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String v = macros.getOrDefault(m.group(1), m.group());
                    // quoteReplacement keeps a $ or \ in a macro body literal.
                    m.appendReplacement(sb, Matcher.quoteReplacement(v));
                }
                m.appendTail(sb);
                t = sb.toString();
            }
            if (p.getParent().getFileName().toString().startsWith("values")) {
                // Both forms of the id element, self-closing and empty, become the equivalent item
                // form.
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Drops format from an attr that redeclares an android: attribute, whether format
                // comes before or after name.
                t = t.replaceAll("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "$1$2");
                t = t.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                // A dimen whose value ends in % is rewritten as an item of type dimen.
                t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                // These blocks are removed whole, their contents included.
                t = t.replaceAll("(?s)<overlayable\\b.*?</overlayable>", "");
                t = t.replaceAll("(?s)<staging-public-group\\b.*?</staging-public-group>", "");
                t = t.replaceAll("(?s)<public-group\\b.*?</public-group>", "");
            }
            // Writing back only changed files leaves the timestamps of untouched files as they
            // were.
            if (!t.equals(o)) Files.writeString(p, t);
        }
    }

    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    /**
     * The TreeSet sorts the names and drops duplicates, so the output is stable; @+id/ok used in
     * two layouts yields one item.
     */
    static String idsXml(List<Path> resDirs) throws IOException {
        Set<String> ids = new TreeSet<>();
        for (Path r : resDirs) {
            try (Stream<Path> s = Files.walk(r)) {
                for (Path p : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = PLUS_ID.matcher(Files.readString(p));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        return sb.append("</resources>\n").toString();
    }

    // ---- framework supplement: public resources of android-all 15 that API 29's framework-res lacks ----

    static Path frameworkSupplement(Path androidAll) throws Exception {
        // Once the apk exists it is returned as is; deleting target/framework-supplement forces a
        // rebuild.
        Path dir = target.resolve("framework-supplement");
        Path apk = dir.resolve("framework-supplement.apk");
        if (Files.exists(apk)) return apk;
        Process pr = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> have = new HashSet<>();
        Map<String, Integer> typeIds = new HashMap<>();
        // Group 1 is the type byte of the id, group 2 the type name, group 3 the private marker
        // and group 4 the entry name. Dots in names become underscores to match R field names.
        Pattern spec = Pattern.compile("spec resource 0x01([0-9a-f]{2})[0-9a-f]{4} android:\\^?([a-z]+)(-private)?/([^:]+):");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(pr.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                Matcher m = spec.matcher(line);
                if (!m.find()) continue;
                have.add(m.group(2) + "/" + m.group(4).replace('.', '_'));
                // Type ids come only from entries without the private marker, and the first one
                // seen for a type is kept.
                if (m.group(3) == null) typeIds.putIfAbsent(m.group(2), Integer.parseInt(m.group(1), 16));
            }
        }
        pr.waitFor();
        StringBuilder defs = new StringBuilder(), pub = new StringBuilder();
        // With a null parent, android.R classes come only from the given jar, not from this tool's
        // class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
            for (String type : new String[] {"attr", "color", "dimen", "string", "style", "id", "integer", "bool", "drawable"}) {
                Class<?> c;
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                Integer tid = typeIds.get(type);
                for (Field f : c.getFields()) {
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                    String name = f.getName();
                    if (have.contains(type + "/" + name)) continue;
                    int id = f.getInt(null);
                    // A field is kept only when its id's type byte matches the framework's id for
                    // that type; for 0x01050123, (id >> 16) & 0xff gives 5, so it is kept only if
                    // that type's id is 5. A type the framework table lacks adds nothing.
                    if (tid == null || ((id >> 16) & 0xff) != tid) continue;
                    switch (type) {
                        case "attr": defs.append("<attr name=\"").append(name).append("\"/>\n"); break;
                        // Values are placeholders whose only job is to let the names link; a
                        // string's value is its own name.
                        case "color": case "drawable": defs.append("<").append(type).append(" name=\"").append(name).append("\">#00000000</").append(type).append(">\n"); break;
                        case "dimen": defs.append("<dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
                        case "string": defs.append("<string name=\"").append(name).append("\">").append(name).append("</string>\n"); break;
                        case "style": defs.append("<style name=\"").append(name).append("\"/>\n"); break;
                        case "id": defs.append("<item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
                        case "integer": defs.append("<integer name=\"").append(name).append("\">0</integer>\n"); break;
                        case "bool": defs.append("<bool name=\"").append(name).append("\">false</bool>\n"); break;
                    }
                    // public.xml pins each name to its id from the jar, so references compile to
                    // the same numbers the jar's R classes hold.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
                }
            }
        }
        Path values = dir.resolve("res/values");
        Files.createDirectories(values);
        Files.writeString(values.resolve("supplement.xml"), "<resources>\n" + defs + "</resources>\n");
        Files.writeString(values.resolve("public.xml"), "<resources>\n" + pub + "</resources>\n");
        // The package is named android so these entries join the android namespace.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-I", FRAMEWORK, "-F", apk.toString()));
        return apk;
    }

    // ---- helpers ----

    static void run(List<String> cmd) throws Exception {
        // Any value of AARPREP_VERBOSE echoes each command before it runs.
        if (System.getenv("AARPREP_VERBOSE") != null) System.out.println(String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                // libandroidfw's notes on the supplement's ids, which are linked all the same
                if (line.contains("ResourceType W ") || line.contains("Package not found for resource")) continue;
                out.add(line);
            }
        }
        int rc = p.waitFor();
        // Output is printed only after the process ends, without the filtered lines.
        for (String l : out) System.out.println(l);
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + cmd.get(0) + " " + cmd.get(1));
    }

    static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // the jar manifests and signatures; META-INF/*.kotlin_module stays (Kotlin finds
                // a library's top-level functions through it)
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)
                        && !e.getName().endsWith(".kotlin_module")) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // Normalizing first means an entry whose name climbs out of dest with ".." fails
                // this check and is skipped.
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Existing files are replaced, so later jars overwrite same-named entries merged
                // from earlier ones.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                // The relative part is resolved as a string, so it is resolved against the
                // destination folder.
                Path d = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(d);
                else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts each child before its parent, so every folder is already
            // empty when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
