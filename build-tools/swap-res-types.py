#!/usr/bin/env python3
"""Swap two resource type ids of the app package (0x7f) after aapt 1 has run.

aapt 1 always gives the type 'attr' the id 0x01 ("First type is not attr!" otherwise), so ids
fixed by another tool (attr = 0x7f04xxxx, anim = 0x7f01xxxx, say) cannot be pinned with
public.xml alone. Pin them with the two type ids exchanged, run aapt, then exchange them back
here in everything aapt wrote:
  - the .ap_ file: resources.arsc (type string pool, typeSpec/type chunk ids, every reference
    value, style parents and bag keys) and every compiled XML file (resource map, attribute
    values), AndroidManifest.xml included;
  - the generated R.java files and R.txt (hex literals).
Only relative order inside one type is kept, which is all that sorted bags/attribute lists need.
usage: swap-res-types.py TYPE_A TYPE_B file.ap_ [R.java|R.txt ...]    (type ids in hex, e.g. 01 04)
"""
import re
import struct
import sys
import zipfile

A, B = int(sys.argv[1], 16), int(sys.argv[2], 16)
PKG = 0x7F
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(v):
    if (v >> 24) == PKG:
        t = (v >> 16) & 0xFF
        if t == A:
            return (v & 0xFF00FFFF) | (B << 16)
        if t == B:
            return (v & 0xFF00FFFF) | (A << 16)
    return v


def swap_u32(buf, off):
    v = struct.unpack_from('<I', buf, off)[0]
    struct.pack_into('<I', buf, off, swap_id(v))


def swap_value(buf, off):  # Res_value: size(2) res0(1) dataType(1) data(4)
    if buf[off + 3] in REF_TYPES:
        swap_u32(buf, off + 4)


def arsc(buf):
    ctype, hsize, size = struct.unpack_from('<HHI', buf, 0)
    assert ctype == 0x0002, 'not a resource table'
    off = hsize
    while off < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:
            package(buf, off, chsize, csize)
        off += csize


def package(buf, start, hsize, size):
    pkg_id = struct.unpack_from('<I', buf, start + 8)[0]
    if pkg_id != PKG:
        return
    type_strings = struct.unpack_from('<I', buf, start + 268)[0]
    # type name i+1 is string i of the type string pool: exchange the two string offsets
    pool = start + type_strings
    count, _, flags = struct.unpack_from('<III', buf, pool + 8)
    phsize = struct.unpack_from('<H', buf, pool + 2)[0]
    assert max(A, B) <= count, 'type id beyond the type string pool'
    oa, ob = pool + phsize + 4 * (A - 1), pool + phsize + 4 * (B - 1)
    va, vb = struct.unpack_from('<I', buf, oa)[0], struct.unpack_from('<I', buf, ob)[0]
    struct.pack_into('<I', buf, oa, vb)
    struct.pack_into('<I', buf, ob, va)
    struct.pack_into('<I', buf, pool + 16, flags & ~1)  # no longer sorted, if it ever was
    off = start + hsize
    end = start + size
    while off < end:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype in (0x0201, 0x0202):  # type, typeSpec: id is the byte after the header fields
            t = buf[off + 8]
            buf[off + 8] = B if t == A else A if t == B else t
        if ctype == 0x0201:
            type_chunk(buf, off, chsize)
        off += csize


def type_chunk(buf, start, hsize):
    flags = buf[start + 9]
    assert not flags & 0x01, 'sparse type chunks are not handled'
    count, entries_start = struct.unpack_from('<II', buf, start + 12)
    for i in range(count):
        eo = struct.unpack_from('<I', buf, start + hsize + 4 * i)[0]
        if eo == 0xFFFFFFFF:
            continue
        e = start + entries_start + eo
        esize, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 0x0001:  # complex: parent, count, then ResTable_map {name, Res_value}
            swap_u32(buf, e + 8)
            n = struct.unpack_from('<I', buf, e + 12)[0]
            m = e + esize
            for _ in range(n):
                swap_u32(buf, m)
                swap_value(buf, m + 4)
                m += 12
        else:
            swap_value(buf, e + esize)


def xml(buf):
    ctype, hsize, size = struct.unpack_from('<HHI', buf, 0)
    if ctype != 0x0003:
        return False
    off = hsize
    while off < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:  # resource map: one attribute id per leading pool string
            for p in range(off + chsize, off + csize, 4):
                swap_u32(buf, p)
        elif ctype == 0x0102:  # start element
            ext = off + chsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                swap_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:  # CDATA
            swap_value(buf, off + chsize + 4)
        off += csize
    return True


def apk(path):
    with zipfile.ZipFile(path) as z:
        items = [(i, z.read(i)) for i in z.infolist()]
    with zipfile.ZipFile(path, 'w') as z:
        for info, data in items:
            if info.filename == 'resources.arsc':
                b = bytearray(data)
                arsc(b)
                data = bytes(b)
            elif info.filename.endswith('.xml'):
                b = bytearray(data)
                if xml(b):
                    data = bytes(b)
            z.writestr(info, data)


HEX = re.compile(r'0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})')


def text(path):
    def rep(m):
        t = int(m.group(1), 16)
        t = B if t == A else A if t == B else t
        return '0x7f%02x%s' % (t, m.group(2))
    with open(path, encoding='utf-8') as f:
        s = f.read()
    with open(path, 'w', encoding='utf-8') as f:
        f.write(HEX.sub(rep, s))


apk(sys.argv[3])
for p in sys.argv[4:]:
    text(p)
