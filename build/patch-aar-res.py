#!/usr/bin/env python3
"""Makes an unpacked AAR's res/ readable by Debian's aapt (v1, API 29 framework):
<id> tags become <item type="id">, a framework attribute is not given a format again, a layout's
id reference may come before the id is declared, framework attributes newer than API 29 become plain ones
(R.styleable names stay the same), and an attribute listed twice in one styleable is kept once."""
import re
import sys
from pathlib import Path

NEWER_FRAMEWORK_ATTRS = ("lStar",)


def patch(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    for attr in NEWER_FRAMEWORK_ATTRS:
        text = re.sub(r'<attr name="android:%s"\s*/>' % attr, '<attr name="android_%s" format="float"/>' % attr, text)
        text = text.replace("android:%s" % attr, "android_%s" % attr)

    def dedupe(match):
        seen, out = set(), []
        for line in match.group(0).split("\n"):
            name = re.search(r'<attr name="(android:[^"]+)"\s*/>', line)
            if name and name.group(1) in seen:
                continue
            if name:
                seen.add(name.group(1))
            out.append(line)
        return "\n".join(out)

    return re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)


for res in sys.argv[1:]:
    for path in Path(res).glob("layout*/*.xml"):
        old = path.read_text(encoding="utf-8")
        new = old.replace('"@id/', '"@+id/')
        if new != old:
            path.write_text(new, encoding="utf-8")
    for path in Path(res).glob("values*/*.xml"):
        old = path.read_text(encoding="utf-8")
        new = patch(old)
        if new != old:
            path.write_text(new, encoding="utf-8")
