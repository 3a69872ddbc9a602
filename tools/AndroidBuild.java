/*
 * Build helper for an Android app built with Maven (no Android Gradle Plugin, no Android SDK).
 * Runs with the JDK's single-file source launcher:  java tools/AndroidBuild.java <command> ...
 *
 *   lock       resolve the Android dependency graph the way Gradle does (POM packaging decides
 *              aar vs jar, highest requested version wins) and write the full, explicit list
 *              into the <dependencies> of the aar-main and aar-test module POMs.
 *   check      fail if android-deps.txt changed since the last 'lock'.
 *   versions   list the versions the registry serves of some group:artifact (--ga a:b,c:d).
 *   select     copy the chosen part of a source tree (Ant-style --include/--exclude patterns) into
 *              a folder, keeping timestamps and deleting files no longer chosen.
 *   classes    extract classes.jar (+ libs/*.jar) of every AAR listed in a file into a folder.
 *   resources  filter AAR res/ for Debian's aapt v1, run aapt, write R classes, the resource
 *              apk and Robolectric's com/android/tools/test_config.properties.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidBuild {

    public static void main(String[] args) throws Exception {
        if (args.length == 0) usage();
        Map<String, String> o = opts(Arrays.copyOfRange(args, 1, args.length));
        switch (args[0]) {
            case "lock": Lock.run(o, false); break;
            case "check": Lock.run(o, true); break;
            case "versions": Lock.versions(o); break;
            case "classes": Classes.run(o); break;
            case "select": Select.run(o); break;
            case "resources": Res.run(o); break;
            default: usage();
        }
    }

    static void usage() {
        System.err.println("usage: java tools/AndroidBuild.java lock|check|versions|select|classes|resources --option value ...");
        System.exit(2);
    }

    static Map<String, String> opts(String[] a) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < a.length; i++) {
            if (!a[i].startsWith("--")) throw new IllegalArgumentException("bad option " + a[i]);
            String k = a[i].substring(2);
            String v = (i + 1 < a.length && !a[i + 1].startsWith("--")) ? a[++i] : "true";
            m.merge(k, v, (x, y) -> x + "\n" + y);   // a repeated option keeps every value, one a line
        }
        return m;
    }

    static String need(Map<String, String> o, String k) {
        String v = o.get(k);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing --" + k);
        return v;
    }

    static Path localRepo(Map<String, String> o) {
        String r = o.get("repo");
        if (r == null || r.isEmpty() || r.startsWith("${")) r = System.getProperty("maven.repo.local");
        if (r == null || r.isEmpty()) r = System.getProperty("user.home") + "/.m2/repository";
        return Paths.get(r);
    }

    static Document parseXml(Path p) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        try (InputStream in = Files.newInputStream(p)) {
            return f.newDocumentBuilder().parse(in);
        }
    }

    static void writeXml(Document d, Path p) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        Files.createDirectories(p.getParent());
        try (OutputStream out = Files.newOutputStream(p)) {
            t.transform(new DOMSource(d), new StreamResult(out));
        }
    }

    static List<Element> children(Element e, String name) {
        List<Element> r = new ArrayList<>();
        if (e == null) return r;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (name == null || name.equals(localName(n)))) r.add((Element) n);
        return r;
    }

    static String localName(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    static Element child(Element e, String name) {
        List<Element> l = children(e, name);
        return l.isEmpty() ? null : l.get(0);
    }

    static String text(Element e, String name) {
        Element c = child(e, name);
        return c == null ? null : c.getTextContent().trim();
    }

    static String sha256(byte[] b) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : h) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static void fail(String msg) {
        System.err.println("[AndroidBuild] " + msg);
        System.exit(1);
    }

    static int exec(List<String> cmd, Path log) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        if (log != null) pb.redirectOutput(log.toFile());
        else pb.inheritIO();
        return pb.start().waitFor();
    }

    // ------------------------------------------------------------------------------------------
    // Maven-like version ordering (enough for AndroidX / Kotlin / Google versions)
    // ------------------------------------------------------------------------------------------
    static int cmpVersion(String a, String b) {
        List<Object> x = vtok(a), y = vtok(b);
        int n = Math.max(x.size(), y.size());
        for (int i = 0; i < n; i++) {
            Object p = i < x.size() ? x.get(i) : null, q = i < y.size() ? y.get(i) : null;
            int c = cmpTok(p, q);
            if (c != 0) return c;
        }
        return 0;
    }

    static int qrank(String s) {
        switch (s) {
            case "alpha": case "a": case "dev": return 0;
            case "beta": case "b": return 1;
            case "milestone": case "m": return 2;
            case "rc": case "cr": return 3;
            case "snapshot": return 4;
            case "": case "ga": case "final": case "release": return 5;
            case "sp": return 6;
            default: return 7;
        }
    }

    static int cmpTok(Object p, Object q) {
        if (p == null && q == null) return 0;
        if (p == null) return -cmpTok(q, null);
        if (q == null) {
            if (p instanceof Long) return ((Long) p) == 0 ? 0 : 1;
            return Integer.compare(qrank((String) p), 5);
        }
        if (p instanceof Long && q instanceof Long) return Long.compare((Long) p, (Long) q);
        if (p instanceof Long) return 1;   // 1.0.1 > 1.0-rc
        if (q instanceof Long) return -1;
        String s = (String) p, t = (String) q;
        int c = Integer.compare(qrank(s), qrank(t));
        return c != 0 ? c : s.compareTo(t);
    }

    static List<Object> vtok(String v) {
        List<Object> r = new ArrayList<>();
        Matcher m = Pattern.compile("(\\d+)|([a-zA-Z]+)").matcher(v.toLowerCase(Locale.ROOT));
        while (m.find()) {
            if (m.group(1) != null) {
                String d = m.group(1);
                r.add(d.length() > 18 ? Long.MAX_VALUE : Long.parseLong(d));
            } else r.add(m.group(2));
        }
        while (!r.isEmpty() && Long.valueOf(0).equals(r.get(r.size() - 1))) r.remove(r.size() - 1);
        return r;
    }

    static String maxVersion(Collection<String> vs) {
        String best = null;
        for (String v : vs) if (best == null || cmpVersion(v, best) > 0) best = v;
        return best;
    }

    // ------------------------------------------------------------------------------------------
    // lock: Gradle-like resolution of the Android dependency graph, written out for Maven
    // ------------------------------------------------------------------------------------------
    static class Dep {
        String g, a, v, type, scope, classifier;
        boolean optional;
        String ga() { return g + ":" + a; }
    }

    static class Pom {
        String g, a, v, packaging = "jar";
        List<Dep> deps = new ArrayList<>();
        List<Dep> constraints = new ArrayList<>(); // the POM's own <dependencyManagement> (Gradle constraints)
        String relocation; // g:a:v
    }

    static class Lock {
        final Path repo;
        final List<String> mvnCmd;
        final Map<String, Pom> poms = new HashMap<>();       // g:a:v -> pom (null if not served)
        final Set<String> unavailable = new TreeSet<>();
        final Path work;

        Lock(Path repo, List<String> mvnCmd, Path work) {
            this.repo = repo;
            this.mvnCmd = mvnCmd;
            this.work = work;
        }

        static void run(Map<String, String> o, boolean checkOnly) throws Exception {
            Path depsFile = Paths.get(need(o, "deps"));
            Path mainPom = Paths.get(need(o, "main-pom"));
            Path testPom = Paths.get(need(o, "test-pom"));
            byte[] depsBytes = Files.readAllBytes(depsFile);
            String hash = sha256(depsBytes);
            if (checkOnly) {
                for (Path p : List.of(mainPom, testPom)) {
                    String s = Files.readString(p);
                    if (!s.contains("android-deps sha256 " + hash)) {
                        System.err.println("[AndroidBuild] " + depsFile + " changed since " + p + " was generated."
                                + "\n  Run: java tools/AndroidBuild.java lock --deps " + depsFile + " --main-pom " + mainPom + " --test-pom " + testPom);
                        System.exit(1);
                    }
                }
                return;
            }
            Path repo = localRepo(o);
            List<String> mvn = new ArrayList<>(List.of(o.getOrDefault("mvn", "mvn"), "-B", "-q"));
            if (o.containsKey("repo") || System.getProperty("maven.repo.local") != null) mvn.add("-Dmaven.repo.local=" + repo);
            Path work = Files.createTempDirectory("android-lock");
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try { deleteTree(work); } catch (IOException e) { /* best effort */ }
            }));
            new Lock(repo, mvn, work).resolve(new String(depsBytes, StandardCharsets.UTF_8), hash, mainPom, testPom);
            deleteTree(work);
        }

        /** Prints the versions the registry lists for each g:a (from maven-metadata.xml). */
        static void versions(Map<String, String> o) throws Exception {
            Path repo = localRepo(o);
            List<String> mvn = new ArrayList<>(List.of(o.getOrDefault("mvn", "mvn"), "-B", "-q"));
            if (o.containsKey("repo") || System.getProperty("maven.repo.local") != null) mvn.add("-Dmaven.repo.local=" + repo);
            Path work = Files.createTempDirectory("android-versions");
            for (String ga : need(o, "ga").split(",")) {
                String[] c = ga.split(":");
                Files.writeString(work.resolve("pom.xml"), "<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>"
                        + "<groupId>v.tmp</groupId><artifactId>v-tmp</artifactId><version>1</version><packaging>pom</packaging><dependencies>"
                        + "<dependency><groupId>" + c[0] + "</groupId><artifactId>" + c[1] + "</artifactId><version>[0,)</version><type>pom</type>"
                        + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency></dependencies></project>");
                List<String> cmd = new ArrayList<>(mvn);
                cmd.addAll(List.of("-f", work.resolve("pom.xml").toString(), "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"));
                exec(cmd, work.resolve("log"));
                Path md = repo.resolve(c[0].replace('.', '/')).resolve(c[1]).resolve("maven-metadata-central.xml");
                List<String> vs = new ArrayList<>();
                if (Files.exists(md)) for (Element e : children(child(parseXml(md).getDocumentElement(), "versioning"), "versions"))
                    for (Element v : children(e, "version")) vs.add(v.getTextContent().trim());
                vs.sort(AndroidBuild::cmpVersion);
                System.out.println(ga + ": " + (vs.isEmpty() ? "(none listed)" : String.join(" ", vs)));
            }
            deleteTree(work);
        }

        static String ver(String raw) {
            if (raw == null) return null;
            String v = raw.trim();
            if (v.startsWith("[") || v.startsWith("(")) {
                String inner = v.substring(1, v.length() - 1);
                String[] parts = inner.split(",", -1);
                if (parts.length == 1) return parts[0].trim();
                // a real range: take the lower bound (Gradle would take the highest in range)
                return !parts[0].trim().isEmpty() ? parts[0].trim() : parts[1].trim();
            }
            return v;
        }

        /** Android artifacts: their POMs name AARs without <type>, so Maven must not follow them. */
        static boolean android(Pom p) {
            return p.packaging.equals("aar") || p.g.startsWith("androidx.")
                    || p.g.startsWith("com.google.android.") || p.g.startsWith("com.android.");
        }

        Path pomPath(String g, String a, String v) {
            return repo.resolve(g.replace('.', '/')).resolve(a).resolve(v).resolve(a + "-" + v + ".pom");
        }

        Pom pom(String g, String a, String v) throws Exception {
            String key = g + ":" + a + ":" + v;
            if (poms.containsKey(key)) return poms.get(key);
            Path p = pomPath(g, a, v);
            if (!Files.exists(p)) return null;
            Pom pom = parsePom(p, g, a, v);
            poms.put(key, pom);
            return pom;
        }

        Pom parsePom(Path file, String g, String a, String v) throws Exception {
            Element root = parseXml(file).getDocumentElement();
            Pom pom = new Pom();
            pom.g = g; pom.a = a; pom.v = v;
            String pk = text(root, "packaging");
            if (pk != null) pom.packaging = pk;
            Map<String, String> props = new HashMap<>();
            Map<String, String> managed = new HashMap<>();
            collectProps(root, props, managed, 0);
            props.put("project.version", v); props.put("pom.version", v); props.put("version", v);
            props.put("project.groupId", g); props.put("project.artifactId", a);
            Element dm = child(root, "distributionManagement");
            Element rel = dm == null ? null : child(dm, "relocation");
            if (rel != null) {
                String rg = Optional.ofNullable(text(rel, "groupId")).orElse(g);
                String ra = Optional.ofNullable(text(rel, "artifactId")).orElse(a);
                String rv = Optional.ofNullable(text(rel, "version")).orElse(v);
                pom.relocation = rg + ":" + ra + ":" + rv;
                pom.packaging = "pom";
            }
            for (Element d : children(child(child(root, "dependencyManagement"), "dependencies"), "dependency")) {
                if ("import".equals(text(d, "scope")) || "pom".equals(text(d, "type"))) continue;
                Dep dep = new Dep();
                dep.g = interp(text(d, "groupId"), props);
                dep.a = interp(text(d, "artifactId"), props);
                dep.v = ver(interp(text(d, "version"), props));
                if (dep.v != null && !dep.v.contains("${")) pom.constraints.add(dep);
            }
            for (Element d : children(child(root, "dependencies"), "dependency")) {
                Dep dep = new Dep();
                dep.g = interp(text(d, "groupId"), props);
                dep.a = interp(text(d, "artifactId"), props);
                dep.v = interp(text(d, "version"), props);
                dep.type = Optional.ofNullable(text(d, "type")).orElse("jar");
                dep.scope = Optional.ofNullable(text(d, "scope")).orElse("compile");
                dep.classifier = text(d, "classifier");
                dep.optional = "true".equals(text(d, "optional"));
                if (dep.v == null) dep.v = managed.get(dep.ga());
                dep.v = ver(interp(dep.v, props));
                if (dep.v == null || dep.v.contains("${")) {
                    System.err.println("[lock] warning: " + g + ":" + a + ":" + v + " -> " + dep.ga() + " has no usable version, skipped");
                    continue;
                }
                pom.deps.add(dep);
            }
            return pom;
        }

        void collectProps(Element root, Map<String, String> props, Map<String, String> managed, int depth) throws Exception {
            for (Element p : children(child(root, "properties"), null)) props.putIfAbsent(localName(p), p.getTextContent().trim());
            Element dm = child(root, "dependencyManagement");
            for (Element d : children(child(dm, "dependencies"), "dependency"))
                if (text(d, "version") != null) managed.putIfAbsent(text(d, "groupId") + ":" + text(d, "artifactId"), text(d, "version"));
            Element parent = child(root, "parent");
            if (parent != null && depth < 8) {
                String pg = text(parent, "groupId"), pa = text(parent, "artifactId"), pv = text(parent, "version");
                props.putIfAbsent("project.parent.version", pv);
                Path pp = pomPath(pg, pa, pv);
                if (Files.exists(pp)) collectProps(parseXml(pp).getDocumentElement(), props, managed, depth + 1);
            }
        }

        static String interp(String s, Map<String, String> props) {
            if (s == null) return null;
            for (int i = 0; i < 10 && s.contains("${"); i++) {
                Matcher m = Pattern.compile("\\$\\{([^}]+)}").matcher(s);
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    String r = props.get(m.group(1));
                    m.appendReplacement(sb, Matcher.quoteReplacement(r != null ? r : m.group(0)));
                }
                m.appendTail(sb);
                if (sb.toString().equals(s)) break;
                s = sb.toString();
            }
            return s;
        }

        /** Downloads the given POMs through Maven (one call per batch). */
        void fetch(Collection<String> gavs) throws Exception {
            StringBuilder sb = new StringBuilder();
            sb.append("<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>"
                    + "<groupId>lock.tmp</groupId><artifactId>lock-tmp</artifactId><version>1</version><packaging>pom</packaging><dependencies>\n");
            for (String gav : gavs) {
                String[] c = gav.split(":");
                sb.append("<dependency><groupId>").append(c[0]).append("</groupId><artifactId>").append(c[1])
                        .append("</artifactId><version>").append(c[2]).append("</version><type>pom</type>")
                        .append("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n");
            }
            sb.append("</dependencies></project>\n");
            Path p = work.resolve("pom.xml");
            Files.writeString(p, sb);
            List<String> cmd = new ArrayList<>(mvnCmd);
            cmd.addAll(List.of("-f", p.toString(), "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"));
            Path log = work.resolve("mvn.log");
            System.err.println("[lock] fetching " + gavs.size() + " POM(s)");
            int rc = exec(cmd, log);
            if (rc != 0) {
                String out = Files.readString(log);
                Matcher m = Pattern.compile("([\\w.\\-]+):([\\w.\\-]+):pom:([\\w.\\-]+)").matcher(out);
                while (m.find()) {
                    String gav = m.group(1) + ":" + m.group(2) + ":" + m.group(3);
                    if (gavs.contains(gav) && !Files.exists(pomPath(m.group(1), m.group(2), m.group(3)))) unavailable.add(gav);
                }
                for (String gav : gavs) {
                    String[] c = gav.split(":");
                    if (!Files.exists(pomPath(c[0], c[1], c[2]))) unavailable.add(gav);
                }
            }
        }

        void resolve(String depsText, String hash, Path mainPom, Path testPom) throws Exception {
            Map<String, String> roots = new LinkedHashMap<>();   // ga -> version
            Map<String, String> rootScope = new LinkedHashMap<>();
            Map<String, String> forced = new LinkedHashMap<>();
            Set<String> dropped = new TreeSet<>();               // g:a never to be added
            for (String line : depsText.split("\n")) {
                line = line.replaceAll("#.*", "").trim();
                if (line.isEmpty()) continue;
                String[] w = line.split("\\s+");
                String[] c = w[1].split(":");
                String ga = c[0] + ":" + c[1];
                switch (w[0]) {
                    case "main": case "test":
                        roots.put(ga, c[2]);
                        rootScope.merge(ga, w[0], (x, y) -> x.equals("main") || y.equals("main") ? "main" : "test");
                        break;
                    case "force": forced.put(ga, c[2]); break;
                    case "drop": dropped.add(ga); break;
                    default: throw new IllegalArgumentException("bad line: " + line);
                }
            }
            Map<String, String> sel = new HashMap<>(roots);
            sel.putAll(forced);
            Map<String, Set<String>> requests = new HashMap<>();
            Map<String, Set<String>> edges = new HashMap<>();
            Map<String, Set<String>> constraints = new HashMap<>();
            for (int round = 0; ; round++) {
                if (round > 60) throw new IllegalStateException("no convergence");
                requests.clear();
                edges.clear();
                constraints.clear();
                Set<String> missing = new TreeSet<>();
                Deque<String> q = new ArrayDeque<>(roots.keySet());
                Set<String> seen = new HashSet<>(roots.keySet());
                for (Map.Entry<String, String> r : roots.entrySet()) requests.computeIfAbsent(r.getKey(), k -> new TreeSet<>()).add(r.getValue());
                while (!q.isEmpty()) {
                    String ga = q.poll();
                    String v = sel.get(ga);
                    String[] c = ga.split(":");
                    String gav = ga + ":" + v;
                    if (unavailable.contains(gav)) continue;
                    Pom p = pom(c[0], c[1], v);
                    if (p == null) { missing.add(gav); continue; }
                    List<Dep> deps = new ArrayList<>(p.deps);
                    if (p.relocation != null) {
                        String[] r = p.relocation.split(":");
                        Dep d = new Dep(); d.g = r[0]; d.a = r[1]; d.v = r[2]; d.scope = "compile"; d.type = "jar";
                        deps = List.of(d);
                    }
                    if (android(p)) for (Dep d : p.constraints) constraints.computeIfAbsent(d.ga(), k -> new TreeSet<>()).add(d.v);
                    for (Dep d : deps) {
                        if (d.optional || d.classifier != null) continue;
                        if (!(d.scope.equals("compile") || d.scope.equals("runtime"))) continue;
                        if (d.type.equals("test-jar") || dropped.contains(d.ga())) continue;
                        edges.computeIfAbsent(ga, k -> new TreeSet<>()).add(d.ga());
                        requests.computeIfAbsent(d.ga(), k -> new TreeSet<>()).add(d.v);
                        sel.putIfAbsent(d.ga(), d.v);
                        if (seen.add(d.ga())) q.add(d.ga());
                    }
                }
                boolean changed = false;
                for (Map.Entry<String, Set<String>> e : requests.entrySet()) {
                    String ga = e.getKey();
                    Set<String> cand = new TreeSet<>(e.getValue());
                    cand.add(sel.get(ga));
                    cand.addAll(constraints.getOrDefault(ga, Set.of()));
                    String nv = forced.containsKey(ga) ? forced.get(ga) : maxVersion(cand);
                    if (!nv.equals(sel.get(ga))) { sel.put(ga, nv); changed = true; }
                }
                if (!missing.isEmpty()) {
                    missing.removeAll(unavailable);
                    if (!missing.isEmpty()) { fetch(missing); continue; }
                }
                if (!changed) break;
            }
            // report versions that are wanted but not served
            List<String> bad = new ArrayList<>();
            for (String ga : requests.keySet()) {
                String gav = ga + ":" + sel.get(ga);
                if (unavailable.contains(gav)) bad.add(gav + "  (requested: " + requests.get(ga) + ")");
            }
            if (!bad.isEmpty()) {
                System.err.println("[lock] these POMs are not served by the registry; pick other versions (a 'force' line) and re-run:");
                bad.forEach(b -> System.err.println("  " + b));
                System.exit(1);
            }
            // reachability per scope
            Set<String> mainRoots = new LinkedHashSet<>(), testRoots = new LinkedHashSet<>();
            rootScope.forEach((ga, s) -> (s.equals("main") ? mainRoots : testRoots).add(ga));
            Set<String> main = reach(mainRoots, edges);
            Set<String> test = reach(testRoots, edges);
            test.removeAll(main);
            // an artifact from which an Android artifact is reachable (e.g. a Compose-Multiplatform jar
            // such as org.jetbrains.androidx.lifecycle:*) must not be followed by Maven either
            Set<String> tainted = new HashSet<>();
            for (boolean grew = true; grew; ) {
                grew = false;
                for (String ga : requests.keySet()) {
                    if (tainted.contains(ga)) continue;
                    String[] c = ga.split(":");
                    Pom p = pom(c[0], c[1], sel.get(ga));
                    if ((p != null && android(p)) || edges.getOrDefault(ga, Set.of()).stream().anyMatch(tainted::contains)) { tainted.add(ga); grew = true; }
                }
            }
            List<String> order = topo(edges, requests.keySet());
            write(mainPom, order.stream().filter(main::contains).collect(Collectors.toList()), sel, requests, hash, tainted);
            write(testPom, order.stream().filter(test::contains).collect(Collectors.toList()), sel, requests, hash, tainted);
            System.err.println("[lock] " + main.size() + " main and " + test.size() + " test-only artifacts written to " + mainPom + " and " + testPom);
        }

        static Set<String> reach(Set<String> roots, Map<String, Set<String>> edges) {
            Set<String> s = new LinkedHashSet<>(roots);
            Deque<String> q = new ArrayDeque<>(roots);
            while (!q.isEmpty()) for (String n : edges.getOrDefault(q.poll(), Set.of())) if (s.add(n)) q.add(n);
            return s;
        }

        /** Dependents before their dependencies (like AGP's resource overlay order); ties alphabetical. */
        static List<String> topo(Map<String, Set<String>> edges, Set<String> nodes) {
            Map<String, Integer> indeg = new TreeMap<>();
            for (String n : nodes) indeg.putIfAbsent(n, 0);
            edges.forEach((k, vs) -> { indeg.putIfAbsent(k, 0); for (String v : vs) indeg.merge(v, 1, Integer::sum); });
            TreeSet<String> ready = new TreeSet<>();
            indeg.forEach((k, v) -> { if (v == 0) ready.add(k); });
            List<String> out = new ArrayList<>();
            while (!ready.isEmpty()) {
                String n = ready.pollFirst();
                out.add(n);
                for (String m : edges.getOrDefault(n, Set.of())) if (indeg.merge(m, -1, Integer::sum) == 0) ready.add(m);
            }
            for (String n : indeg.keySet()) if (!out.contains(n)) out.add(n); // cycles: append
            return out;
        }

        void write(Path pomFile, List<String> gas, Map<String, String> sel, Map<String, Set<String>> requests, String hash, Set<String> tainted) throws Exception {
            StringBuilder sb = new StringBuilder();
            sb.append("<!-- BEGIN GENERATED by tools/AndroidBuild.java lock; android-deps sha256 ").append(hash).append(" -->\n");
            for (String ga : gas) {
                String[] c = ga.split(":");
                String v = sel.get(ga);
                Pom p = pom(c[0], c[1], v);
                if (p.packaging.equals("pom")) continue;
                String type = p.packaging.equals("aar") ? "aar" : "jar";
                Set<String> req = requests.getOrDefault(ga, Set.of());
                sb.append("    <dependency><groupId>").append(c[0]).append("</groupId><artifactId>").append(c[1])
                        .append("</artifactId><version>").append(v).append("</version>");
                if (type.equals("aar")) sb.append("<type>aar</type>");
                if (tainted.contains(ga)) sb.append("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>");
                sb.append("</dependency>");
                if (req.size() > 1 || (req.size() == 1 && !req.contains(v))) sb.append("<!-- requested ").append(String.join(" ", req)).append(" -->");
                sb.append("\n");
            }
            sb.append("    <!-- END GENERATED -->");
            String s = Files.readString(pomFile);
            Matcher m = Pattern.compile("<!-- BEGIN GENERATED.*?<!-- END GENERATED -->", Pattern.DOTALL).matcher(s);
            if (!m.find()) throw new IllegalStateException(pomFile + " lacks the <!-- BEGIN GENERATED --> ... <!-- END GENERATED --> markers");
            Files.writeString(pomFile, s.substring(0, m.start()) + sb + s.substring(m.end()));
        }
    }

    // ------------------------------------------------------------------------------------------
    // select: the subset of src/main/java that is in the build
    // ------------------------------------------------------------------------------------------
    static class Select {
        static void run(Map<String, String> o) throws Exception {
            Path from = Paths.get(need(o, "from")), to = Paths.get(need(o, "to"));
            String incs = o.getOrDefault("include", ""), excs = o.getOrDefault("exclude", "");
            // --lists DIR: every DIR/*.txt holds lines "include PATTERN" / "exclude PATTERN" (# comments), one file a part
            if (o.containsKey("lists")) try (Stream<Path> ls = Files.list(Paths.get(o.get("lists")))) {
                for (Path f : ls.filter(x -> x.toString().endsWith(".txt")).sorted().collect(Collectors.toList()))
                    for (String line : Files.readAllLines(f)) {
                        String t = line.replaceAll("#.*", "").trim();
                        if (t.startsWith("include ")) incs += "\n" + t.substring(8).trim();
                        else if (t.startsWith("exclude ")) excs += "\n" + t.substring(8).trim();
                        else if (!t.isEmpty()) throw new IllegalArgumentException(f + ": bad line " + line);
                    }
            }
            List<Pattern> inc = patterns(incs), exc = patterns(excs);
            Set<String> chosen = new TreeSet<>();
            if (Files.isDirectory(from)) try (Stream<Path> s = Files.walk(from)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String rel = from.relativize(p).toString().replace(File.separatorChar, '/');
                    if (inc.stream().anyMatch(x -> x.matcher(rel).matches()) && exc.stream().noneMatch(x -> x.matcher(rel).matches())) chosen.add(rel);
                }
            }
            int copied = 0, deleted = 0;
            for (String rel : chosen) {
                Path src = from.resolve(rel), dst = to.resolve(rel);
                if (Files.exists(dst) && Files.size(dst) == Files.size(src)
                        && Files.getLastModifiedTime(dst).toMillis() == Files.getLastModifiedTime(src).toMillis()) continue; // copies keep only µs
                Files.createDirectories(dst.getParent());
                Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
            if (Files.isDirectory(to)) try (Stream<Path> s = Files.walk(to)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    String rel = to.relativize(p).toString().replace(File.separatorChar, '/');
                    if (Files.isRegularFile(p) && !chosen.contains(rel)) { Files.delete(p); deleted++; }
                    else if (Files.isDirectory(p) && !p.equals(to)) try (Stream<Path> c = Files.list(p)) { if (c.findAny().isEmpty()) Files.delete(p); }
                }
            }
            // a source that left the build must not live on as a compiled class: start the classes afresh
            if (deleted > 0 && o.containsKey("classes")) {
                Path classes = Paths.get(o.get("classes"));
                if (Files.isDirectory(classes)) try (Stream<Path> s = Files.walk(classes)) {
                    for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
                }
            }
            System.err.println("[select] " + chosen.size() + " files chosen (" + chosen.stream().filter(x -> x.endsWith(".kt")).count() + " .kt, "
                    + chosen.stream().filter(x -> x.endsWith(".java")).count() + " .java), " + copied + " copied, " + deleted + " removed");
        }

        /** Ant-style: ** any number of folders, * and ? within one name; a trailing / means everything below. */
        static List<Pattern> patterns(String lines) {
            List<Pattern> r = new ArrayList<>();
            for (String p : lines.split("[\n,]")) {
                p = p.trim();
                if (p.isEmpty()) continue;
                if (p.endsWith("/")) p += "**";
                StringBuilder re = new StringBuilder();
                for (int i = 0; i < p.length(); i++) {
                    char c = p.charAt(i);
                    if (p.startsWith("**/", i)) { re.append("(?:.*/)?"); i += 2; }
                    else if (p.startsWith("**", i)) { re.append(".*"); i += 1; }
                    else if (c == '*') re.append("[^/]*");
                    else if (c == '?') re.append("[^/]");
                    else re.append(Pattern.quote(String.valueOf(c)));
                }
                r.add(Pattern.compile(re.toString()));
            }
            return r;
        }
    }

    // ------------------------------------------------------------------------------------------
    // classes: unpack AAR classes into a folder (the aar-* modules package it as their jar)
    // ------------------------------------------------------------------------------------------
    static class Classes {
        static void run(Map<String, String> o) throws Exception {
            if (o.containsKey("deps") && o.containsKey("pom")) {
                String hash = sha256(Files.readAllBytes(Paths.get(o.get("deps"))));
                if (!Files.readString(Paths.get(o.get("pom"))).contains("android-deps sha256 " + hash)) {
                    System.err.println("[AndroidBuild] " + o.get("deps") + " changed since " + o.get("pom") + " was generated: run"
                            + "\n  java tools/AndroidBuild.java lock --deps android-deps.txt --main-pom build/aar-main/pom.xml --test-pom build/aar-test/pom.xml");
                    System.exit(1);
                }
            }
            List<Path> aars = aarList(Paths.get(need(o, "aars")));
            Path out = Paths.get(need(o, "out"));
            int maxSdk = Integer.parseInt(o.getOrDefault("compile-sdk", "35"));
            StringBuilder key = new StringBuilder("v2\n");
            if (o.containsKey("self")) key.append(Files.size(Paths.get(o.get("self")))).append(' ').append(Files.getLastModifiedTime(Paths.get(o.get("self"))).toMillis()).append('\n');
            for (Path a : aars) key.append(a).append(' ').append(Files.size(a)).append('\n');
            Path stamp = out.resolve("META-INF/aar-classes.stamp");
            if (Files.exists(stamp) && Files.readString(stamp).equals(key.toString())) {
                System.err.println("[classes] up to date (" + aars.size() + " AARs)");
                return;
            }
            deleteTree(out);
            Files.createDirectories(out);
            Set<String> seen = new HashSet<>();
            List<String> dups = new ArrayList<>(), newer = new ArrayList<>();
            int files = 0;
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                try (ZipFile z = new ZipFile(aar.toFile())) {
                    ZipEntry md = z.getEntry("META-INF/com/android/build/gradle/aar-metadata.properties");
                    if (md != null) {
                        Properties p = new Properties();
                        try (InputStream in = z.getInputStream(md)) { p.load(in); }
                        String min = p.getProperty("minCompileSdk");
                        if (min != null && Integer.parseInt(min.trim()) > maxSdk) newer.add(name + " (minCompileSdk " + min.trim() + ")");
                    }
                    List<ZipEntry> jars = z.stream().filter(e -> e.getName().equals("classes.jar")
                            || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar"))).collect(Collectors.toList());
                    for (ZipEntry j : jars) {
                        try (ZipInputStream jin = new ZipInputStream(new BufferedInputStream(z.getInputStream(j)))) {
                            for (ZipEntry e; (e = jin.getNextEntry()) != null; ) {
                                String n = e.getName();
                                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                                        || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                                boolean fresh = seen.add(n);
                                if (!fresh && n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
                                    n = n.replace("META-INF/", "META-INF/" + name + "_"); // keep every module's file
                                    seen.add(n);
                                } else if (!fresh) {
                                    if (n.endsWith(".class")) dups.add(n + " (" + name + ")");
                                    continue;
                                }
                                Path t = out.resolve(n);
                                Files.createDirectories(t.getParent());
                                if (n.endsWith(".class")) Files.write(t, jetify(jin.readAllBytes()));
                                else Files.copy(jin, t, StandardCopyOption.REPLACE_EXISTING);
                                files++;
                            }
                        }
                    }
                }
            }
            if (!dups.isEmpty()) System.err.println("[classes] " + dups.size() + " duplicate classes kept from the first AAR, e.g. " + dups.subList(0, Math.min(5, dups.size())));
            if (!newer.isEmpty()) System.err.println("[classes] warning: AARs built for a compileSdk above " + maxSdk + ": " + newer);
            Files.createDirectories(stamp.getParent());
            Files.writeString(stamp, key.toString());
            System.err.println("[classes] " + files + " files from " + aars.size() + " AARs into " + out);
        }
    }

    /** Old support-library classes a library (slidinguppanel 3.4.0) was built against, and their AndroidX names. */
    static final String[][] JETIFY = {
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat"},
        {"android/support/v4/view/VelocityTrackerCompat", "androidx/core/view/VelocityTrackerCompat"},
        {"android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"}};

    /** Renames those classes in a class file's constant pool (as Gradle's jetifier does); other classes pass as they are. */
    static byte[] jetify(byte[] b) throws IOException {
        if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    String u = in.readUTF();
                    for (String[] r : JETIFY) u = u.replace(r[0], r[1]);
                    out.writeUTF(u);
                    break;
                }
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        in.transferTo(out);
        out.flush();
        return bo.toByteArray();
    }

    static List<Path> aarList(Path f) throws IOException {
        List<Path> r = new ArrayList<>();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return r;
        for (String p : s.split(File.pathSeparator)) if (p.trim().endsWith(".aar")) r.add(Paths.get(p.trim()));
        return r;
    }

    // ------------------------------------------------------------------------------------------
    // resources: AAR res/ + app res/ -> (filter for aapt v1) -> aapt -> resources.ap_, R classes,
    //            Robolectric's test_config.properties
    // ------------------------------------------------------------------------------------------
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final String HELPER_VERSION = "res-v1";

    static class Lib {
        String name, pkg;
        boolean testOnly;
        Path res;                                   // filtered copy, or null
        Map<String, Set<String>> symbols = new TreeMap<>(); // type -> names (from the AAR's R.txt)
    }

    static class Res {
        Set<String> fwPublic = new HashSet<>();      // "attr/name", "color/name", "style/Theme.Material" ...
        Map<String, String> macros = new HashMap<>();
        Set<String> standIns = new TreeSet<>();      // unknown android attrs used in declare-styleable
        Set<String> navNames = new TreeSet<>();      // navigation/ files moved to xml/
        Set<String> styleableArrays = new HashSet<>(); // int[] styleable names seen in AAR R.txt files
        Map<String, Integer> stats = new TreeMap<>();
        int inline = 0;

        void count(String k) { stats.merge(k, 1, Integer::sum); }

        static void run(Map<String, String> o) throws Exception {
            new Res().go(o);
        }

        void go(Map<String, String> o) throws Exception {
            Path out = Paths.get(need(o, "out"));
            Path gen = Paths.get(need(o, "gen"));
            Path manifest = Paths.get(need(o, "manifest"));
            String pkg = need(o, "package");
            List<Path> appRes = new ArrayList<>();
            for (String r : o.getOrDefault("res", "").split(",")) if (!r.isBlank() && Files.isDirectory(Paths.get(r.trim()))) appRes.add(Paths.get(r.trim()));
            Path appAssets = o.containsKey("assets") ? Paths.get(o.get("assets")) : null;
            Path framework = Paths.get(need(o, "framework"));
            String aapt = o.getOrDefault("aapt", "aapt");
            Path testConfig = o.containsKey("test-config") ? Paths.get(o.get("test-config")) : null;
            List<Path> aars = aarList(Paths.get(need(o, "aars")));
            List<Path> testOnly = new ArrayList<>();
            if (o.containsKey("test-aars")) for (Path a : aarList(Paths.get(o.get("test-aars")))) if (!aars.contains(a)) testOnly.add(a);
            Path genTest = o.containsKey("gen-test") ? Paths.get(o.get("gen-test")) : gen;

            // ---- up to date?
            StringBuilder key = new StringBuilder(HELPER_VERSION + "\n" + pkg + "\n" + framework + "\n" + gen + "\n" + testConfig + "\n");
            if (o.containsKey("self")) key.append(Files.size(Paths.get(o.get("self")))).append(' ').append(Files.getLastModifiedTime(Paths.get(o.get("self"))).toMillis()).append('\n');
            for (Path a : aars) key.append(a).append(' ').append(Files.size(a)).append('\n');
            for (Path a : testOnly) key.append("test ").append(a).append(' ').append(Files.size(a)).append('\n');
            key.append(genTest).append('\n');
            for (Path r : appRes) appendTree(key, r);
            if (appAssets != null) appendTree(key, appAssets);
            key.append(manifest).append(' ').append(Files.getLastModifiedTime(manifest).toMillis()).append('\n');
            Path stamp = out.resolve("stamp.txt");
            Path apk = out.resolve("resources.ap_");
            if (Files.exists(stamp) && Files.readString(stamp).equals(key.toString()) && Files.exists(apk) && Files.isDirectory(gen)
                    && (testConfig == null || Files.exists(testConfig))) {
                System.err.println("[resources] up to date");
                return;
            }
            long t0 = System.currentTimeMillis();
            deleteTree(out);
            deleteTree(gen);
            deleteTree(genTest);
            Files.createDirectories(out);

            // ---- public framework resources (API 29 framework-res.apk of Debian's android-framework-res)
            if (!Files.exists(framework)) fail(framework + " is missing: apt-get install aapt android-framework-res");
            try {
                loadFrameworkPublic(aapt, framework, out.resolve("framework-public.txt"));
            } catch (IOException e) {
                fail("cannot run '" + aapt + "' (" + e.getMessage() + "): apt-get install aapt android-framework-res");
            }

            // ---- unpack AARs (res/, R.txt, manifest package, assets/)
            Path assets = out.resolve("assets");
            Files.createDirectories(assets);
            if (appAssets != null && Files.isDirectory(appAssets)) copyTree(appAssets, assets);
            List<Lib> libs = new ArrayList<>();
            Path raw = out.resolve("aar-raw");
            List<Path> allAars = new ArrayList<>(aars);
            allAars.addAll(testOnly);      // test-only AARs: their res go into the apk too (as AGP does for unit tests)
            for (Path aar : allAars) {
                Lib lib = new Lib();
                lib.testOnly = testOnly.contains(aar);
                lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = raw.resolve(lib.name);
                try (ZipFile z = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(z.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml") || n.startsWith("assets/")) {
                            Path t = n.startsWith("assets/") ? assets.resolve(n.substring(7)) : dir.resolve(n);
                            if (n.startsWith("assets/") && Files.exists(t)) continue; // the app's (and earlier AARs') assets win
                            Files.createDirectories(t.getParent());
                            try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                        }
                    }
                }
                Path m = dir.resolve("AndroidManifest.xml");
                if (Files.exists(m)) lib.pkg = parseXml(m).getDocumentElement().getAttribute("package");
                Path rtxt = dir.resolve("R.txt");
                if (Files.exists(rtxt)) for (String line : Files.readAllLines(rtxt)) {
                    String[] w = line.trim().split("\\s+");
                    if (w.length < 3) continue;
                    lib.symbols.computeIfAbsent(w[1], k -> new TreeSet<>()).add(w[2]);
                    if (w[0].equals("int[]")) styleableArrays.add(w[2]);
                }
                if (Files.isDirectory(dir.resolve("res"))) lib.res = dir.resolve("res");
                libs.add(lib);
            }

            // ---- macros (AAPT2 <macro>) from every values file, then filtered copies
            List<Path> rawResDirs = new ArrayList<>(appRes);
            for (Lib l : libs) if (l.res != null) rawResDirs.add(l.res);
            for (Path r : rawResDirs) collectMacros(r);
            List<Path> resDirs = new ArrayList<>();
            int i = 0;
            for (Path r : appRes) { Path t = out.resolve("res/app" + (i++)); filterTree(r, t); resDirs.add(t); }
            for (Lib l : libs) if (l.res != null) { Path t = out.resolve("res/" + l.name); filterTree(l.res, t); l.res = t; resDirs.add(t); }
            if (!standIns.isEmpty()) {
                Path t = out.resolve("res/aapt1-compat");
                Files.createDirectories(t.resolve("values"));
                StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
                for (String a : standIns) sb.append("  <attr name=\"aapt1_android_").append(a).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
                sb.append("</resources>\n");
                Files.writeString(t.resolve("values/aapt1_compat.xml"), sb);
                resDirs.add(t);
            }

            // ---- merged manifest: the app's (package added if missing) + <application> parts of every AAR
            //      manifest (main and, for Robolectric, test-only AARs); unknown android: attributes dropped
            Path outManifest = out.resolve("AndroidManifest.xml");
            int merged = mergeManifest(manifest, allAars, pkg, outManifest);

            // ---- aapt
            Path scratch = out.resolve("aapt-java");
            Files.createDirectories(scratch);
            // (no --no-crunch: it would also skip compiling 9-patches, and costs nothing here)
            List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
                    "-M", outManifest.toString(), "-I", framework.toString(), "-A", assets.toString(),
                    "-F", apk.toString(), "-J", scratch.toString(), "--output-text-symbols", out.toString()));
            for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
            Path log = out.resolve("aapt.log");
            Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
            int rc = exec(cmd, log);
            String aaptOut = Files.readString(log);
            if (rc != 0) {
                System.err.println(aaptOut);
                System.err.println("[resources] aapt failed (exit " + rc + "); command in " + out.resolve("aapt-command.txt"));
                System.exit(1);
            }

            // ---- R classes
            Map<String, Map<String, String>> table = readRtxt(out.resolve("R.txt"));
            if (!navNames.isEmpty()) {
                Map<String, String> nav = table.computeIfAbsent("navigation", k -> new TreeMap<>());
                for (String n : navNames) nav.put(n, table.get("xml").get(n));
            }
            for (Map.Entry<String, String> e : new ArrayList<>(table.getOrDefault("styleable", Map.of()).entrySet()))
                if (e.getKey().contains("_aapt1_android_")) table.get("styleable").put(e.getKey().replace("_aapt1_android_", "_android_"), e.getValue());
            writeR(gen, pkg, table, null, styleableArrays);
            Map<String, Map<String, Set<String>>> byPkg = new TreeMap<>();
            Set<String> mainPkgs = new HashSet<>();
            for (Lib l : libs) {
                if (l.pkg == null || l.pkg.isEmpty() || l.symbols.isEmpty() || l.pkg.equals(pkg)) continue;
                if (!l.testOnly) mainPkgs.add(l.pkg);
                Map<String, Set<String>> m = byPkg.computeIfAbsent(l.pkg, k -> new TreeMap<>());
                l.symbols.forEach((t, ns) -> m.computeIfAbsent(t, k -> new TreeSet<>()).addAll(ns));
            }
            int missing = 0;
            for (Map.Entry<String, Map<String, Set<String>>> e : byPkg.entrySet())
                missing += writeR(mainPkgs.contains(e.getKey()) ? gen : genTest, e.getKey(), table, e.getValue(), styleableArrays);

            Files.write(out.resolve("r-placeholders.txt"), PLACEHOLDERS); // symbols of an AAR's R.txt that aapt did not make

            // ---- Robolectric (binary resources): com/android/tools/test_config.properties
            if (testConfig != null) {
                Files.createDirectories(testConfig.getParent());
                Files.writeString(testConfig, "# written by tools/AndroidBuild.java resources\n"
                        + "android_merged_manifest=" + outManifest.toAbsolutePath() + "\n"
                        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                        + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                        + "android_custom_package=" + pkg + "\n");
            }
            Files.writeString(stamp, key.toString());
            System.err.println("[resources] manifest: " + merged + " components from AAR manifests; " + resDirs.size() + " res folders (" + libs.size() + " AARs), R for " + (byPkg.size() + 1)
                    + " packages, " + missing + " placeholder fields (r-placeholders.txt), filtered: " + stats + (inline > 0 ? ", inline aapt:attr extracted: " + inline : "")
                    + (standIns.isEmpty() ? "" : ", stand-in attrs: " + standIns) + " in " + (System.currentTimeMillis() - t0) + " ms");
        }

        static final String TOOLS_NS = "http://schemas.android.com/tools";

        /** A small manifest merger: enough for Robolectric (providers, activities, meta-data of AARs). */
        int mergeManifest(Path appManifest, List<Path> aars, String pkg, Path outFile) throws Exception {
            Document d = parseXml(appManifest);
            Element root = d.getDocumentElement();
            if (root.getAttribute("package").isEmpty()) root.setAttribute("package", pkg);
            Element app = child(root, "application");
            if (app == null) { app = d.createElement("application"); root.appendChild(app); }
            int n = 0;
            for (Path aar : aars) {
                Document ld;
                try (ZipFile z = new ZipFile(aar.toFile())) {
                    ZipEntry e = z.getEntry("AndroidManifest.xml");
                    if (e == null) continue;
                    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                    f.setNamespaceAware(true);
                    try (InputStream in = z.getInputStream(e)) { ld = f.newDocumentBuilder().parse(in); }
                }
                Element lroot = ld.getDocumentElement();
                String lpkg = lroot.getAttribute("package");
                for (Element c : children(lroot, null)) {
                    String tag = localName(c);
                    if (tag.equals("uses-permission") || tag.equals("permission")) {
                        if (findByName(root, tag, c.getAttributeNS(ANDROID_NS, "name")) == null) { root.insertBefore(d.importNode(c, true), app); }
                    }
                }
                Element lapp = child(lroot, "application");
                for (Element c : children(lapp, null)) {
                    String tag = localName(c);
                    if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) continue;
                    for (String a : List.of("name", "targetActivity")) {
                        String v = c.getAttributeNS(ANDROID_NS, a);
                        if (v.startsWith(".")) c.setAttributeNS(ANDROID_NS, "android:" + a, lpkg + v);
                        else if (!v.isEmpty() && !v.contains(".") && !tag.equals("meta-data")) c.setAttributeNS(ANDROID_NS, "android:" + a, lpkg + "." + v);
                    }
                    Element existing = findByName(app, tag, c.getAttributeNS(ANDROID_NS, "name"));
                    if (existing == null) { app.appendChild(d.importNode(c, true)); n++; continue; }
                    for (Element cc : children(c, null))                // e.g. startup initializers (<meta-data>)
                        if (findByName(existing, localName(cc), cc.getAttributeNS(ANDROID_NS, "name")) == null) existing.appendChild(d.importNode(cc, true));
                }
            }
            walk(root, e -> {
                NamedNodeMap attrs = e.getAttributes();
                for (int i = attrs.getLength() - 1; i >= 0; i--) {
                    Attr at = (Attr) attrs.item(i);
                    if (at.getValue().contains("${applicationId}")) at.setValue(at.getValue().replace("${applicationId}", pkg));
                    if (TOOLS_NS.equals(at.getNamespaceURI())) e.removeAttributeNode(at);
                    else if (ANDROID_NS.equals(at.getNamespaceURI()) && !knownAttr(at.getLocalName())) { e.removeAttributeNode(at); count("manifest-unknown-android-attr"); }
                }
            });
            writeXml(d, outFile);
            return n;
        }

        static Element findByName(Element parent, String tag, String name) {
            for (Element e : children(parent, tag)) if (e.getAttributeNS(ANDROID_NS, "name").equals(name)) return e;
            return null;
        }

        static void appendTree(StringBuilder key, Path r) throws IOException {
            if (!Files.exists(r)) return;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    key.append(p).append(' ').append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
            }
        }

        static void copyTree(Path from, Path to) throws IOException {
            try (Stream<Path> s = Files.walk(from)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path t = to.resolve(from.relativize(p).toString());
                    Files.createDirectories(t.getParent());
                    Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }

        void loadFrameworkPublic(String aapt, Path framework, Path cache) throws Exception {
            Path log = cache.resolveSibling("framework-dump.txt");
            int rc = exec(List.of(aapt, "dump", "resources", framework.toString()), log);
            if (rc != 0) throw new IllegalStateException("aapt dump resources " + framework + " failed");
            Pattern p = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+): flags=0x([0-9a-f]+)");
            try (BufferedReader r = Files.newBufferedReader(log)) {
                for (String line; (line = r.readLine()) != null; ) {
                    Matcher m = p.matcher(line);
                    if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) fwPublic.add(m.group(1) + "/" + m.group(2));
                }
            }
            Files.delete(log);
            if (fwPublic.size() < 1000) throw new IllegalStateException("could not read the public resources of " + framework);
        }

        void collectMacros(Path res) throws Exception {
            try (Stream<Path> s = Files.list(res)) {
                for (Path d : s.filter(x -> x.getFileName().toString().startsWith("values")).collect(Collectors.toList()))
                    try (Stream<Path> f = Files.list(d)) {
                        for (Path x : f.filter(y -> y.toString().endsWith(".xml")).collect(Collectors.toList())) {
                            String t = Files.readString(x);
                            if (!t.contains("<macro")) continue;
                            for (Element e : children(parseXml(x).getDocumentElement(), "macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
                        }
                    }
            }
        }

        // ---- filtering -------------------------------------------------------------------
        boolean knownAttr(String name) { return fwPublic.contains("attr/" + name); }

        static final Pattern FW_REF = Pattern.compile("^([@?])(\\*?)android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)$");

        /** null: fine; otherwise the type of an unknown framework resource the value points at. */
        String unknownFwRef(String value) {
            Matcher m = FW_REF.matcher(value.trim());
            if (!m.matches() || !m.group(2).isEmpty()) return null;
            String type = m.group(3) != null ? m.group(3) : (m.group(1).equals("?") ? "attr" : null);
            if (type == null) return null;
            return fwPublic.contains(type + "/" + m.group(4)) ? null : type;
        }

        String macroSubst(String v) {
            for (int i = 0; i < 10 && v.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(v);
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    String r = macros.get(m.group(1));
                    m.appendReplacement(sb, Matcher.quoteReplacement(r != null ? r : m.group(0)));
                }
                m.appendTail(sb);
                v = sb.toString();
            }
            return v;
        }

        void filterTree(Path from, Path to) throws Exception {
            List<Path> files;
            try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
            for (Path f : files) {
                String dir = f.getParent().getFileName().toString();
                String type = dir.split("-")[0];
                String outDir = dir;
                if (type.equals("navigation")) { outDir = "xml" + dir.substring("navigation".length()); }
                Path t = to.resolve(outDir).resolve(f.getFileName().toString());
                Files.createDirectories(t.getParent());
                String fn = f.getFileName().toString();
                if (type.equals("navigation")) navNames.add(fn.replaceAll("\\.xml$", ""));
                if (!fn.endsWith(".xml") || type.equals("raw")) { Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); continue; }
                Document d = parseXml(f);
                boolean changed = type.equals("values") ? filterValues(d) : filterXml(d, f, t.getParent(), fn.replaceAll("\\.xml$", ""));
                if (type.equals("navigation")) changed = true;
                if (changed) writeXml(d, t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }

        boolean filterValues(Document d) {
            boolean changed = false;
            Element root = d.getDocumentElement();
            for (Element e : children(root, null)) {
                String tag = localName(e);
                if (tag.equals("macro")) { root.removeChild(e); count("macro"); changed = true; continue; }
                if (tag.equals("id")) {                                   // AAPT2 shorthand <id name=".."/>
                    Element it = d.createElement("item");
                    it.setAttribute("type", "id");
                    it.setAttribute("name", e.getAttribute("name"));
                    root.replaceChild(it, e);
                    count("id-tag"); changed = true; continue;
                }
                if (tag.equals("declare-styleable")) {
                    for (Element a : children(e, "attr")) {
                        String n = a.getAttribute("name");
                        if (!n.startsWith("android:")) continue;
                        String an = n.substring(8);
                        if (!knownAttr(an)) {                              // e.g. android:lStar (API 31)
                            standIns.add(an);
                            Element s = d.createElement("attr");
                            s.setAttribute("name", "aapt1_android_" + an);
                            e.replaceChild(s, a);
                            count("styleable-android-attr-stand-in"); changed = true;
                        } else if (a.hasAttribute("format") || a.hasChildNodes()) { // AAPT2 tolerates a format here, aapt v1 not
                            a.removeAttribute("format");
                            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                            count("styleable-android-attr-format"); changed = true;
                        }
                    }
                    continue;
                }
                if (tag.equals("style")) {
                    String parent = e.getAttribute("parent");
                    if (!parent.isEmpty() && unknownFwRef(parent) != null) { root.removeChild(e); count("style-unknown-parent"); changed = true; continue; }
                    for (Element it : children(e, "item")) {
                        String n = it.getAttribute("name");
                        String v = it.getTextContent();
                        if (n.startsWith("android:") && !knownAttr(n.substring(8))) { e.removeChild(it); count("style-item-unknown-attr"); changed = true; continue; }
                        if (v.contains("@macro/")) { it.setTextContent(macroSubst(v)); count("macro-ref"); changed = true; v = it.getTextContent(); }
                        String u = unknownFwRef(v);
                        if (u != null) {
                            if (u.equals("color")) { it.setTextContent("#ff808080"); count("unknown-fw-color"); }
                            else { e.removeChild(it); count("style-item-unknown-ref"); }
                            changed = true;
                        }
                    }
                    continue;
                }
                if (tag.equals("dimen") && e.getTextContent().trim().matches(".*%p?")) {   // aapt v1: fractions only as <item type="dimen">
                    Element it = d.createElement("item");
                    it.setAttribute("name", e.getAttribute("name"));
                    it.setAttribute("type", "dimen");
                    it.setTextContent(e.getTextContent().trim());
                    root.replaceChild(it, e);
                    count("dimen-fraction"); changed = true; continue;
                }
                // plain resources: <color>, <dimen>, <item type=..>, <string>, arrays ...
                if (e.getElementsByTagName("*").getLength() == 0) {
                    String v = e.getTextContent();
                    if (v.contains("@macro/")) { e.setTextContent(macroSubst(v)); count("macro-ref"); changed = true; v = e.getTextContent(); }
                    String u = unknownFwRef(v);
                    if (u != null) {
                        if (u.equals("color")) { e.setTextContent("#ff808080"); count("unknown-fw-color"); }
                        else { root.removeChild(e); count("resource-unknown-ref"); }
                        changed = true;
                    }
                }
            }
            return changed;
        }

        boolean filterXml(Document d, Path src, Path outDir, String baseName) throws Exception {
            boolean[] changed = {false};
            // AAPT2 inline resources: <aapt:attr name="android:drawable"><vector .../></aapt:attr>
            int[] idx = {0};
            NodeList inl = d.getElementsByTagNameNS(AAPT_NS, "attr");
            List<Element> inls = new ArrayList<>();
            for (int i = 0; i < inl.getLength(); i++) inls.add((Element) inl.item(i));
            // innermost first, so nested inline resources end up in their own files
            Collections.reverse(inls);
            for (Element a : inls) {
                Element parent = (Element) a.getParentNode();
                Element content = children(a, null).isEmpty() ? null : children(a, null).get(0);
                String attr = a.getAttribute("name");
                String newName = baseName + "_aapt1_inline_" + (idx[0]++);
                if (content != null) {
                    Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                    nd.appendChild(nd.importNode(content, true));
                    declareNamespaces(nd.getDocumentElement(), d.getDocumentElement());
                    writeXml(nd, outDir.resolve(newName + ".xml"));
                    String[] an = attr.split(":", 2);
                    String dirType = outDir.getFileName().toString().split("-")[0];
                    if (an.length == 2 && an[0].equals("android")) parent.setAttributeNS(ANDROID_NS, "android:" + an[1], "@" + dirType + "/" + newName);
                    else parent.setAttributeNS("http://schemas.android.com/apk/res-auto", "app:" + (an.length == 2 ? an[1] : an[0]), "@" + dirType + "/" + newName);
                    inline++;
                }
                parent.removeChild(a);
                changed[0] = true;
            }
            walk(d.getDocumentElement(), e -> {
                NamedNodeMap attrs = e.getAttributes();
                for (int i = attrs.getLength() - 1; i >= 0; i--) {
                    Attr at = (Attr) attrs.item(i);
                    String v = at.getValue();
                    if (ANDROID_NS.equals(at.getNamespaceURI()) && !knownAttr(at.getLocalName())) {
                        e.removeAttributeNode(at); count("xml-unknown-android-attr"); changed[0] = true; continue;
                    }
                    if (AAPT_NS.equals(at.getNamespaceURI())) { e.removeAttributeNode(at); changed[0] = true; continue; }
                    if (v.contains("@macro/")) { v = macroSubst(v); at.setValue(v); count("macro-ref"); changed[0] = true; }
                    if (v.startsWith("@id/")) { at.setValue("@+id/" + v.substring(4)); changed[0] = true; } // aapt v1: no forward @id refs
                    else if (v.startsWith("@navigation/")) { at.setValue("@xml/" + v.substring(12)); changed[0] = true; }
                    String u = unknownFwRef(v);
                    if (u != null) {
                        if (u.equals("color")) { at.setValue("#ff808080"); count("unknown-fw-color"); }
                        else { e.removeAttributeNode(at); count("xml-unknown-ref"); }
                        changed[0] = true;
                    }
                }
            });
            return changed[0];
        }

        static void declareNamespaces(Element to, Element from) {
            NamedNodeMap attrs = from.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr a = (Attr) attrs.item(i);
                if ("http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI()) && !to.hasAttributeNS(a.getNamespaceURI(), a.getLocalName()))
                    to.setAttributeNS(a.getNamespaceURI(), a.getName(), a.getValue());
            }
        }

        static void walk(Element e, java.util.function.Consumer<Element> f) {
            f.accept(e);
            for (Element c : children(e, null)) walk(c, f);
        }

        // ---- R ----------------------------------------------------------------------------
        /** type -> name -> value ("0x7f..." or "{ 0x.., 0x.. }") from aapt's R.txt */
        static Map<String, Map<String, String>> readRtxt(Path p) throws IOException {
            Map<String, Map<String, String>> t = new TreeMap<>();
            for (String line : Files.readAllLines(p)) {
                String[] w = line.trim().split("\\s+", 4);
                if (w.length < 4) continue;
                t.computeIfAbsent(w[1], k -> new TreeMap<>()).put(w[2], w[3]);
            }
            return t;
        }

        static final List<String> PLACEHOLDERS = new ArrayList<>();

        /** Writes pkg.R; with 'only' set, only those symbols (placeholders for the ones aapt did not make). */
        static int writeR(Path gen, String pkg, Map<String, Map<String, String>> table, Map<String, Set<String>> only, Set<String> arrays) throws IOException {
            int missing = 0;
            StringBuilder sb = new StringBuilder();
            sb.append("/* Generated by tools/AndroidBuild.java from aapt's R.txt. Do not edit. */\npackage ").append(pkg).append(";\n\n")
              .append("@SuppressWarnings({\"unused\", \"SpellCheckingInspection\"})\npublic final class R {\n    private R() {}\n\n")
              .append("    static int[] a(String s) {\n        if (s.isEmpty()) return new int[0];\n        String[] p = s.split(\",\");\n")
              .append("        int[] r = new int[p.length];\n        for (int i = 0; i < p.length; i++) r[i] = (int) Long.parseLong(p[i], 16);\n        return r;\n    }\n");
            Set<String> types = new TreeSet<>(only != null ? only.keySet() : table.keySet());
            for (String type : types) {
                Map<String, String> vals = table.getOrDefault(type, Map.of());
                Collection<String> names = only != null ? only.get(type) : vals.keySet();
                if (names.isEmpty()) continue;
                sb.append("\n    public static final class ").append(type).append(" {\n        private ").append(type).append("() {}\n");
                for (String n : names) {
                    String v = vals.get(n);
                    boolean array = type.equals("styleable") && (v != null ? v.startsWith("{") : arrays.contains(n));
                    if (v == null) { missing++; PLACEHOLDERS.add(pkg + ".R." + type + "." + n); }
                    if (array) {
                        String hex = v == null ? "" : v.replaceAll("[{}\\s]", "").replace("0x", "");
                        sb.append("        public static final int[] ").append(n).append(" = a(\"").append(hex).append("\");\n");
                    } else {
                        sb.append("        public static final int ").append(n).append(" = ").append(v == null ? "0" : v).append(";\n");
                    }
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb);
            return missing;
        }
    }
}
