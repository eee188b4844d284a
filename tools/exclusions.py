#!/usr/bin/env python3
"""Works out which sources do not compile yet and writes them into excluded-sources.txt.

Run from the project's root after `mvn generate-sources` (which unpacks the AARs and generates R):
    python3 tools/exclusions.py [--from-current]
It starts from every file under src/main/java and stubs/ (the build syncs both into one folder), less the lines of excluded-sources.txt above the marker line
(left out by hand: other copies, compiler crashes), or with --from-current from the current list, and
compiles them as the build does (kotlinc on the K1 front end over the Kotlin files with the Java files as
sources, then javac with Lombok over the Java files). Each file with an error is left out and the round is
repeated, until both compilers pass. The list below the marker is then replaced, a file a line with its first
error as the reason (a path relative to src/main/java or stubs/). Classes go to target/loop/.
"""
import os
import re
import subprocess
import sys
import glob

ROOT = os.getcwd()
SRC = "src/main/java"
ROOTS = (SRC, "stubs")
EXCLUDES = "excluded-sources.txt"
MARKER = "# == Does not compile yet (written by tools/exclusions.py; each with its first error) =="
OUT = "target/loop"
M2 = os.path.expanduser("~/.m2/repository")
KOTLIN = "2.0.21"


def classpath():
    """The compile class path: Maven's resolved dependencies, then the AAR classes in target/classes."""
    subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-DincludeScope=compile",
                    "-Dmdep.outputFile=" + OUT + "/cp.txt"], check=True)
    return open(OUT + "/cp.txt").read().strip() + ":target/classes"


def kotlin_compiler_cp():
    """The Kotlin compiler and the two compiler plugins the pom names, from the local Maven repository."""
    os.makedirs(OUT + "/kc", exist_ok=True)
    with open(OUT + "/kc/pom.xml", "w") as f:
        f.write("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
                "<groupId>x</groupId><artifactId>kc</artifactId><version>1</version><dependencies>")
        for a in ("kotlin-compiler-embeddable", "kotlin-serialization-compiler-plugin-embeddable",
                  "kotlin-lombok-compiler-plugin-embeddable"):
            f.write("<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>%s</artifactId>"
                    "<version>%s</version></dependency>" % (a, KOTLIN))
        f.write("</dependencies></project>")
    subprocess.run(["mvn", "-B", "-q", "-f", OUT + "/kc/pom.xml", "dependency:build-classpath",
                    "-Dmdep.outputFile=" + os.path.abspath(OUT + "/kc/cp.txt")], check=True)
    return open(OUT + "/kc/cp.txt").read().strip()


def read_excludes():
    """Returns (lines above the marker, patterns above the marker, patterns below it)."""
    head, manual, auto, below = [], [], [], False
    if os.path.exists(EXCLUDES):
        for line in open(EXCLUDES, encoding="utf-8").read().splitlines():
            if line.strip() == MARKER:
                below = True
                continue
            if not below:
                head.append(line)
            pat = re.sub(r"\s*#.*$", "", line).strip()
            if pat:
                (auto if below else manual).append(pat)
    return head, manual, auto


def pattern_re(pat):
    """An Ant pattern as a regular expression over paths relative to src/main/java."""
    out, i = "", 0
    while i < len(pat):
        if pat.startswith("**/", i):
            out += "(?:.*/)?"
            i += 3
        elif pat.startswith("**", i):
            out += ".*"
            i += 2
        elif pat[i] == "*":
            out += "[^/]*"
            i += 1
        elif pat[i] == "?":
            out += "[^/]"
            i += 1
        else:
            out += re.escape(pat[i])
            i += 1
    if pat.endswith("/"):
        out += ".*"
    return re.compile(out + "$")


def all_sources():
    """Paths relative to their root, src/main/java or stubs/ (the build syncs both into one folder)."""
    files = []
    for root in ROOTS:
        for d, _, names in os.walk(root):
            for n in names:
                if n.endswith(".java") or n.endswith(".kt"):
                    files.append(os.path.relpath(os.path.join(d, n), root))
    return sorted(set(files))


def real(rel):
    """The file of a path relative to its root."""
    for root in ROOTS:
        if os.path.exists(os.path.join(root, rel)):
            return os.path.join(root, rel)
    return os.path.join(SRC, rel)


def relative(path):
    """A compiler's path as a path relative to its root, or None outside the roots."""
    for root in ROOTS:
        if path.startswith(root + "/"):
            return os.path.relpath(path, root)
    return None


def extra_sources():
    """stubs/ and a copy of the generated R (so that a rerun of android-prepare.sh can't pull it away)."""
    subprocess.run(["rm", "-rf", OUT + "/r"])
    subprocess.run(["cp", "-r", "target/generated-sources/r", OUT + "/r"], check=True)
    out = []
    for root in (OUT + "/r",):
        for d, _, names in os.walk(root):
            out += [os.path.join(d, n) for n in names if n.endswith(".java") or n.endswith(".kt")]
    return out


def first_lines(text):
    return text.strip().splitlines()[0][:160] if text.strip() else "error"


def class_file(fqn):
    """The source file under src/main/java or stubs/ that declares the (possibly nested) class fqn, or None."""
    parts = fqn.split(".")
    for i in range(len(parts), 0, -1):
        for ext in (".java", ".kt"):
            path = real(os.path.join(*parts[:i]) + ext)
            if os.path.exists(path):
                return path
    pkg_dir = real(os.path.join(*[p for p in parts if p[:1].islower()]))
    name = [p for p in parts if not p[:1].islower()][-1]
    if os.path.isdir(pkg_dir):
        for n in sorted(os.listdir(pkg_dir)):
            path = os.path.join(pkg_dir, n)
            if n.endswith(".kt") and re.search(r"\b(class|interface|object) " + re.escape(name) + r"\b",
                                               open(path, encoding="utf-8", errors="replace").read()):
                return path
    return None


def run_kotlin(kc_cp, cp, files, extra):
    kt = [real(f) for f in files if f.endswith(".kt")] + [f for f in extra if f.endswith(".kt")]
    java = [real(f) for f in files if f.endswith(".java")] + [f for f in extra if f.endswith(".java")]
    if not kt:
        return {}
    with open(OUT + "/kt-args.txt", "w") as f:
        f.write("\n".join(kt + java))
    plugins = [p for p in kc_cp.split(":") if "compiler-plugin" in p]
    subprocess.run(["rm", "-rf", OUT + "/kotlin"])
    cmd = ["java", "-Xmx10g", "-Xss8m", "-cp", kc_cp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
           "-language-version", "1.9", "-api-version", "1.9", "-jvm-target", "1.8", "-nowarn",
           "-Xnullability-annotations=@android.annotation:ignore",
           "-no-stdlib", "-no-reflect", "-cp", cp, "-d", OUT + "/kotlin"]
    cmd += ["-Xplugin=" + p for p in plugins]
    cmd += ["@" + OUT + "/kt-args.txt"]
    r = subprocess.run(cmd, capture_output=True, text=True)
    errors = {}
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r"^(\S+?\.(?:kt|java)):\d+:\d+: error: (.*)$", line)
        if m:
            path = os.path.relpath(m.group(1), ROOT)
            errors.setdefault(path, m.group(2)[:160])
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r"^\s+class (\S+), unresolved supertypes: (.*)$", line)
        if m:
            path = class_file(m.group(1))
            if path:
                errors.setdefault(path, "unresolved supertype " + m.group(2)[:120])
    if r.returncode != 0 and not errors:
        sys.stderr.write(r.stdout[-5000:] + r.stderr[-5000:])
        raise SystemExit("kotlinc failed without a file error")
    return errors


def run_javac(cp, files, extra):
    java = [real(f) for f in files if f.endswith(".java")] + [f for f in extra if f.endswith(".java")]
    with open(OUT + "/java-args.txt", "w") as f:
        f.write("\n".join(java))
    lombok = glob.glob(M2 + "/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar")[0]
    subprocess.run(["rm", "-rf", OUT + "/java"])
    os.makedirs(OUT + "/java")
    cmd = ["javac", "-J-Xmx10g", "-J-Xss8m", "-source", "17", "-target", "17", "-encoding", "UTF-8", "-nowarn",
           "-Xlint:-options", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-XDshould-stop.at=FLOW",
           "-processorpath", lombok, "-cp", cp + ":" + OUT + "/kotlin", "-d", OUT + "/java",
           "@" + OUT + "/java-args.txt"]
    r = subprocess.run(cmd, capture_output=True, text=True)
    errors = {}
    text = r.stdout + r.stderr
    lines = text.splitlines()
    for i, line in enumerate(lines):
        m = re.match(r"^(\S+?\.java):\d+: error: (.*)$", line)
        if m:
            msg = m.group(2)
            if msg.startswith("cannot find symbol") and i + 3 < len(lines):
                s = [l.strip() for l in lines[i + 1:i + 5] if l.strip().startswith("symbol:")]
                if s:
                    msg = "cannot find " + s[0][len("symbol:"):].strip()
            errors.setdefault(os.path.relpath(m.group(1), ROOT), msg[:160])
    missing = sorted(set(re.findall(r"class file for (\S+) not found", text)))
    if missing:
        # javac names such a missing supertype for one file only, so leaving files out one by one would take
        # a round per file: the class has to be provided instead.
        raise SystemExit("javac: a class the libraries need is missing from the class path: " + ", ".join(missing))
    if "An exception has occurred in the compiler" in text:
        sys.stderr.write(text[-3000:])
        raise SystemExit("javac crashed: leave the crashing file out by hand")
    if r.returncode != 0 and not errors:
        sys.stderr.write(text[-5000:])
        raise SystemExit("javac failed without a file error")
    return errors


def main():
    os.makedirs(OUT, exist_ok=True)
    head, manual, auto = read_excludes()
    res = [pattern_re(p) for p in manual]
    files = [f for f in all_sources() if not any(r.match(f) for r in res)]
    reasons = {}
    if "--from-current" in sys.argv:
        auto_set = set(auto)
        files = [f for f in files if f not in auto_set]
        # The files already listed keep the reason the list gives them.
        below = False
        for line in open(EXCLUDES, encoding="utf-8").read().splitlines():
            if line.strip() == MARKER:
                below = True
            elif below and "#" in line:
                path, reason = line.split("#", 1)
                reasons[path.strip()] = reason.strip()
    extra = extra_sources()
    cp = classpath()
    kc_cp = kotlin_compiler_cp()
    while True:
        while True:
            errs = run_kotlin(kc_cp, cp, files, extra)
            bad = {relative(p): m for p, m in errs.items() if relative(p)}
            other = [p for p in errs if not relative(p)]
            print("kotlin: %d files with errors %s" % (len(bad), sorted(bad)[:5] if len(bad) < 6 else ""), flush=True)
            if other and not bad:
                raise SystemExit("errors outside src/main/java: " + ", ".join(other[:10]))
            if not bad:
                break
            reasons.update(bad)
            files = [f for f in files if f not in bad]
        errs = run_javac(cp, files, extra)
        bad = {relative(p): m for p, m in errs.items() if relative(p)}
        other = [p for p in errs if not relative(p)]
        print("javac: %d files with errors %s" % (len(bad), sorted(bad)[:5] if len(bad) < 6 else ""), flush=True)
        if other and not bad:
            raise SystemExit("errors outside src/main/java: " + ", ".join(other[:10]))
        if not bad:
            break
        reasons.update(bad)
        files = [f for f in files if f not in bad]
    left = sorted(set(all_sources()) - set(files) - {f for f in all_sources() if any(r.match(f) for r in res)})
    head = read_excludes()[0]
    with open(EXCLUDES, "w", encoding="utf-8") as f:
        f.write("\n".join(head).rstrip("\n") + "\n\n" + MARKER + "\n")
        for p in left:
            f.write("%s  # %s\n" % (p, reasons.get(p, "depends on a file left out").replace("#", "")))
    print("in the build: %d files; left out: %d by hand, %d not compiling yet" % (
        len(files), len(all_sources()) - len(files) - len(left), len(left)))


if __name__ == "__main__":
    main()
