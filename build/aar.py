#!/usr/bin/env python3
"""Unpacks the AAR libraries that Maven copied to target/aars: their classes go to target/classes,
their resources (mended for aapt v1) go with src/main/res through Debian's aapt, which writes the
R classes to target/generated-sources/r and the resources to target/resources.ap_."""
import glob, os, re, shutil, struct, subprocess, zipfile

# The SmartRefreshLayout kernel still names support-library classes: these are their AndroidX names.
SUPPORT = [(b"android/support/annotation/", b"androidx/annotation/"),
           (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
           (b"android/support/v4/view/", b"androidx/core/view/"),
           (b"android/support/v4/widget/", b"androidx/core/widget/"),
           (b"android/support/v4/content/", b"androidx/core/content/"),
           (b"android/support/v7/widget/", b"androidx/recyclerview/widget/"),
           (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
           (b"android/support/design/widget/", b"com/google/android/material/appbar/")]
# Sizes of the constant pool entries other than UTF-8, by tag.
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def to_androidx(data):
    """Rewrites the support-library names in a class file's constant pool."""
    count = struct.unpack(">H", data[8:10])[0]
    out, i, n = bytearray(data[:10]), 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in SUPPORT:
                text = text.replace(old, new)
            out += b"\1" + struct.pack(">H", len(text)) + text
            i += 3 + length
        else:
            out += data[i:i + 1 + SIZES[tag]]
            i += 1 + SIZES[tag]
            n += tag in (5, 6)  # long and double take two entries
        n += 1
    return bytes(out + data[i:])


os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
shutil.rmtree("target/aar", ignore_errors=True)
os.makedirs("target/generated-sources/r", exist_ok=True)
resources, packages = [], ["com.chengniu.base"]
for aar in sorted(glob.glob("target/aars/*.aar")):
    lib = "target/aar/" + os.path.basename(aar)[:-4]
    zipfile.ZipFile(aar).extractall(lib)
    with zipfile.ZipFile(lib + "/classes.jar") as jar:
        for entry in jar.namelist():
            if entry.endswith(".class"):
                data = jar.read(entry)
                os.makedirs(os.path.dirname("target/classes/" + entry), exist_ok=True)
                with open("target/classes/" + entry, "wb") as f:
                    f.write(to_androidx(data) if b"android/support/" in data else data)
    for values in glob.glob(lib + "/res/values*/*.xml"):
        with open(values, encoding="utf-8") as f:
            text = f.read()
        text = text.replace("<id name=", '<item type="id" name=')
        text = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda tag: re.sub(r'\s*format="[^"]*"', "", tag.group()), text)
        with open(values, "w", encoding="utf-8") as f:
            f.write(text)
    if os.path.isdir(lib + "/res"):
        resources += ["-S", lib + "/res"]
    if os.path.getsize(lib + "/R.txt"):
        with open(lib + "/AndroidManifest.xml", encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", *resources, "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", "target/generated-sources/r", "--extra-packages", ":".join(packages),
                "-F", "target/resources.ap_"], check=True)
