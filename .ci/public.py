#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the first commit's R.java.

public.xml pins every resource that src/main/res defines to the id R.java gives it; ids.xml
declares each R.id name that the code or a layout uses. Run after adding a resource.
"""
import os, re, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, "src/main/res")
JAVA = os.path.join(ROOT, "src/main/java")
R = open(os.path.join(JAVA, "com/cyveno/android/ssefc2/R.java"), encoding="utf-8").read()

ids = {}
for m in re.finditer(r"class (\w+)\s*\{([^{}]*)\}", R):
    ids[m.group(1)] = dict(re.findall(r"int (\w+)\s*=\s*(\d+)", m.group(2)))

defined = {}
for d in glob.glob(os.path.join(RES, "*")):
    kind = os.path.basename(d).split("-")[0]
    if kind == "values":
        for f in glob.glob(os.path.join(d, "*.xml")):
            if os.path.basename(f) in ("public.xml", "ids.xml"):
                continue
            text = open(f, encoding="utf-8").read()
            for tag, name in re.findall(r"<(string|color|style|string-array|integer-array|array|dimen)\s+name=\"([^\"]+)\"", text):
                t = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
                defined.setdefault(t, set()).add(name)
    elif kind in ("drawable", "layout", "anim", "raw", "xml"):
        for f in os.listdir(d):
            defined.setdefault(kind, set()).add(f.split(".")[0])

used = set(re.findall(r"R\.id\.(\w+)", " ".join(
    open(p, encoding="utf-8", errors="replace").read()
    for p in glob.glob(os.path.join(JAVA, "**/*.java"), recursive=True) if not p.endswith("/R.java"))))
for f in glob.glob(os.path.join(RES, "layout*/*.xml")):
    used.update(re.findall(r"@\+?id/(\w+)", open(f, encoding="utf-8").read()))
used &= set(ids["id"])
defined["id"] = used

with open(os.path.join(RES, "values/ids.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name in sorted(used):
        out.write('    <item type="id" name="%s"/>\n' % name)
    out.write("</resources>\n")

with open(os.path.join(RES, "values/public.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for t in sorted(defined):
        for name in sorted(defined[t]):
            value = ids.get(t, {}).get(name.replace(".", "_"))
            if value:
                out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, name, int(value)))
    out.write("</resources>\n")
