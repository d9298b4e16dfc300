#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AAR libraries onto the class path, compiles the
app's and the libraries' resources with Debian's aapt (the app's ids pinned to those of the committed
R.java) and writes Robolectric's test_config.properties.

Usage: android-res.py <basedir>"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
APP_PACKAGE = "com.quavitro.textbyvoice"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar_dir, classes_dir, unpacked_root):
    libs = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(unpacked_root, name)
        marker = os.path.join(out, ".done")
        if not os.path.exists(marker) or os.path.getmtime(marker) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            open(marker, "w").close()
        copied = os.path.join(classes_dir, ".aar-" + name)
        if os.path.exists(copied):
            libs.append(out)
            continue
        jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.endswith("/") or member.startswith("META-INF/versions"):
                            continue
                        z.extract(member, classes_dir)
        open(copied, "w").close()
        libs.append(out)
    return libs


def manifest_package(lib):
    m = os.path.join(lib, "AndroidManifest.xml")
    if not os.path.exists(m):
        return None
    found = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
    return found.group(1) if found else None


def fix_library_res(src, dst):
    """Rewrites what aapt 1 (API 29) rejects in a library's res/."""
    done = os.path.join(dst, ".done")
    if os.path.exists(done) and os.path.getmtime(done) >= os.path.getmtime(src):
        return
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for path in glob.glob(os.path.join(src, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[name] = value.strip()
    for folder in os.listdir(src):
        v = re.search(r"-v(\d+)", folder)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            out = os.path.join(dst, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, out)
                continue
            t = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", t)
                t = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", t)
                t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                           r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
                t = t.replace('<attr name="android:lStar"/>', '<attr name="lStar" format="float"/>')
                t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", t)
            else:
                t = re.sub(r'"@id/', '"@+id/', t)
            for name, value in macros.items():
                t = t.replace("@macro/" + name + '"', value + '"').replace("@macro/" + name + "<", value + "<")
            t = re.sub(r'\s+android:lStar="[^"]*"', "", t)
            t = re.sub(r'\s+app:lStar="[^"]*"', "", t)
            open(out, "w", encoding="utf-8").write(t)
    open(done, "w").close()


def app_resource_names(res):
    """Real names of the app's resources by type (R.java writes dots as underscores)."""
    names = {}
    for folder in os.listdir(res):
        kind = folder.split("-")[0]
        for f in os.listdir(os.path.join(res, folder)):
            if kind == "values":
                t = open(os.path.join(res, folder, f), encoding="utf-8").read()
                for tag, name in re.findall(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', t):
                    if tag == "item":
                        m = re.search(r'<item\s[^>]*type="([^"]+)"[^>]*name="%s"|<item\s[^>]*name="%s"[^>]*type="([^"]+)"'
                                      % (re.escape(name), re.escape(name)), t)
                        tag = (m.group(1) or m.group(2)) if m else "item"
                    tag = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}.get(tag, tag)
                    names.setdefault(tag, {})[name.replace(".", "_")] = name
            else:
                names.setdefault(kind, {})[f.split(".")[0]] = f.split(".")[0]
    return names


def write_public(r_java, res):
    names = app_resource_names(res)
    kind = None
    public, missing = [], []
    for line in open(r_java, encoding="utf-8"):
        c = re.search(r"public static final class (\w+)", line)
        if c:
            kind = c.group(1)
            continue
        f = re.search(r"public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+);", line)
        if not f or kind == "styleable":
            continue
        field, value = f.groups()
        if kind == "id":
            public.append('  <item type="id" name="%s"/>' % field)
            public.append('  <public type="id" name="%s" id="%s"/>' % (field, value))
            continue
        name = names.get(kind, {}).get(field)
        if name is None:
            missing.append("%s/%s" % (kind, field))
            continue
        public.append('  <public type="%s" name="%s" id="%s"/>' % (kind, name, value))
    os.makedirs(os.path.join(res, "values"), exist_ok=True)
    with open(os.path.join(res, "values", "public.xml"), "w", encoding="utf-8") as out:
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n" % "\n".join(public))
    if missing:
        print("android-res: R.java fields without a resource (%d): %s" % (len(missing), " ".join(missing[:30])))


def main():
    os.makedirs(target, exist_ok=True)
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    libs = unpack(os.path.join(target, "aar"), classes, os.path.join(target, "aar-unpacked"))
    unpack(os.path.join(target, "aar-test"), test_classes, os.path.join(target, "aar-unpacked"))

    packages, res_dirs = [], []
    for lib in libs:
        pkg = manifest_package(lib)
        if pkg and pkg != APP_PACKAGE and pkg not in packages:
            packages.append(pkg)
        res = os.path.join(lib, "res")
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(target, "aar-res", os.path.basename(lib))
            fix_library_res(res, fixed)
            res_dirs.append(fixed)

    gen = os.path.join(target, "generated-sources", "aapt")
    apk = os.path.join(target, "resources.ap_")
    inputs = [os.path.join(base, p) for p in ("src/main/res", "src/main/assets", "src/main/AndroidManifest.xml",
                                              "src/main/java/com/quavitro/textbyvoice/R.java", "tools/android-res.py")]
    stamp = []
    for p in inputs:
        for root, _, files in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for f in sorted(files):
                full = os.path.join(root, f)
                if os.path.exists(full):
                    stamp.append("%s %d %d" % (full, os.path.getmtime(full), os.path.getsize(full)))
    stamp = "\n".join(sorted(stamp) + libs)
    stamp_file = os.path.join(target, "aapt.stamp")
    if os.path.exists(apk) and os.path.isdir(gen) and os.path.exists(stamp_file) and open(stamp_file).read() == stamp:
        write_test_config(os.path.join(target, "test-classes"), apk)
        return
    if os.path.exists(stamp_file):
        os.remove(stamp_file)

    app_res = os.path.join(target, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    src_res = os.path.join(base, "src/main/res")
    if os.path.isdir(src_res):
        shutil.copytree(src_res, app_res)
    else:
        os.makedirs(app_res)
    write_public(os.path.join(base, "src/main/java/com/quavitro/textbyvoice/R.java"), app_res)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-S", app_res]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--min-sdk-version", "21", "--target-sdk-version", "34",
            "--extra-packages", ":".join(packages), "-J", gen, "-F", apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("android-res: aapt failed")
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    if os.path.exists(app_r):
        os.remove(app_r)
    # the libraries' code reads styleable indexes of android:lStar, which aapt 1 knows as a local attr
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        t = open(r, encoding="utf-8").read()
        alias = re.sub(r"(public static (?:final )?int )(\w+)_lStar( = \d+;)", r"\1\2_lStar\3 \1\2_android_lStar\3", t)
        if alias != t:
            open(r, "w", encoding="utf-8").write(alias)

    write_test_config(test_classes, apk)
    open(stamp_file, "w").write(stamp)


def write_test_config(test_classes, apk):
    config = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w", encoding="utf-8") as out:
        out.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                  % (os.path.join(base, "src/main/AndroidManifest.xml"), apk, APP_PACKAGE))


if __name__ == "__main__":
    main()
