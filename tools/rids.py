#!/usr/bin/env python3
"""Resource ids of the first commit.

The committed R files (src/main/r-record: com/belrarel/client/R.java, cn/brataNia/R.java,
com/calsario/R.java, com/gartario/libs/R.java) are the record of every id, kept out of the source
root because aapt's R classes have the same names. This script:
  pin    rewrites src/main/res/values/ids.xml (the R.id names that the code uses) and
         src/main/res/values/public.xml (every resource that exists and has a recorded id, at that id);
  check  compares aapt's generated R (target/generated-sources/r) with the record and fails on any
         name whose value differs.
"""
import os, re, sys, glob
import xml.etree.ElementTree as ET

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(BASE, 'src/main/java')
RECORD_DIR = os.path.join(BASE, 'src/main/r-record')
RES = os.path.join(BASE, 'src/main/res')
RECORD = ['com/belrarel/client/R.java', 'cn/brataNia/R.java', 'com/calsario/R.java', 'com/gartario/libs/R.java']
GEN = os.path.join(BASE, 'target/generated-sources/r')
CLASS = re.compile(r'public static final class (\w+)\s*\{')
INT = re.compile(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')


def r_values(path):
    """{(type, name): value} of one R.java (styleables left out)."""
    out, kind = {}, None
    for line in open(path, encoding='utf-8'):
        m = CLASS.search(line)
        if m:
            kind = m.group(1)
        for name, value in INT.findall(line):
            if kind and kind != 'styleable':
                out[(kind, name)] = int(value, 0)
    return out


def record():
    rec = {}
    for rel in RECORD:
        for key, value in r_values(os.path.join(RECORD_DIR, rel)).items():
            if rec.setdefault(key, value) != value:
                sys.exit('record disagrees with itself on %s/%s' % key)
    return rec


def java_ids():
    names = set()
    for root in (JAVA, os.path.join(BASE, 'stubs/sdk')):
        for path in glob.glob(root + '/**/*.java', recursive=True):
            if path.endswith('/R.java'):
                continue
            names.update(re.findall(r'\bR\.id\.(\w+)', open(path, encoding='utf-8').read()))
    return names


def existing():
    """{(type, R name): name as declared} of the app's and the AARs' resources, public.xml and ids.xml aside."""
    out = {}
    for path in glob.glob(RES + '/*/*') + glob.glob(BASE + '/target/aar/*/res/*/*'):
        folder, fname = path.split('/')[-2:]
        kind = folder.split('-')[0]
        if kind == 'values':
            if fname in ('public.xml', 'ids.xml'):
                continue
            for el in ET.parse(path).getroot().iter():
                name = el.get('name')
                if not name or el.tag == 'resources':
                    continue
                tag = el.tag
                if tag == 'item':
                    tag = el.get('type')
                elif tag.endswith('-array'):
                    tag = 'array'
                elif tag == 'declare-styleable':
                    continue
                if tag and not name.startswith('android:'):
                    out[(tag, name.replace('.', '_'))] = name
        else:
            name = fname.split('.')[0]
            out[(kind, name)] = name
    return out


def res_ids():
    """Ids that the app's or the AARs' resources make: @+id/ and the names of attr enums and flags."""
    names = set()
    for path in glob.glob(RES + '/*/*.xml') + glob.glob(BASE + '/target/aar/*/res/*/*.xml'):
        text = open(path, encoding='utf-8').read()
        names.update(re.findall(r'@\+id/(\w+)', text))
        names.update(re.findall(r'<(?:enum|flag)\s+name="(\w+)"', text))
    return names


def pin():
    rec = record()
    ids = sorted(java_ids() | {n for n in res_ids() if ('id', n) in rec})
    with open(os.path.join(RES, 'values/ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in ids:
            f.write('    <item type="id" name="%s"/>\n' % n)
        f.write('</resources>\n')
    have = existing()
    have.update({('id', n): n for n in ids})
    rows = sorted((rec[k], k[0], name) for k, name in have.items() if k in rec)
    with open(os.path.join(RES, 'values/public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/rids.py pin: ids of the first commit\'s R files. -->\n<resources>\n')
        for value, kind, name in rows:
            f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
        f.write('</resources>\n')
    print('ids.xml: %d ids; public.xml: %d pinned' % (len(ids), len(rows)))


def check():
    rec = record()
    bad, seen = [], set()
    for path in glob.glob(GEN + '/**/R.java', recursive=True):
        for key, value in r_values(path).items():
            if key in rec and key not in seen:
                seen.add(key)
                if rec[key] != value:
                    bad.append('%s: %s/%s is 0x%08x, recorded 0x%08x' % (os.path.relpath(path, GEN), key[0], key[1], value, rec[key]))
    for line in bad:
        print(line)
    print('R check: %d recorded names generated, %d differ' % (len(seen), len(bad)))
    return 1 if bad else 0


if __name__ == '__main__':
    sys.exit(pin() if sys.argv[1:] == ['pin'] else check())
