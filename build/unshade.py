#!/usr/bin/env python3
"""Copies a Kotlin compiler plugin jar made for the embeddable compiler (Gradle's, which moves
com.intellij under org.jetbrains.kotlin) into one for the plain compiler that kotlin-maven-plugin
runs, by rewriting the class files' constant pool strings back. Usage: unshade.py IN OUT"""
import struct
import sys
import zipfile

SHADED, PLAIN = b"org/jetbrains/kotlin/com/intellij", b"com/intellij"
SHADED_DOTS, PLAIN_DOTS = b"org.jetbrains.kotlin.com.intellij", b"com.intellij"
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def unshade_class(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, index = [data[:10]], 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length].replace(SHADED, PLAIN).replace(SHADED_DOTS, PLAIN_DOTS)
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                index += 1
        index += 1
    out.append(data[pos:])
    return b"".join(out)


with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], "w", zipfile.ZIP_DEFLATED) as dst:
    for item in src.infolist():
        data = src.read(item.filename)
        if item.filename.endswith(".class"):
            data = unshade_class(data)
        dst.writestr(item.filename, data)
