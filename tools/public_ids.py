#!/usr/bin/env python3
"""Writes target/generated-res/values/public.xml, which pins each resource name to the number that the code's
numeric id tables hold (unnamed/StringIds, ViewIds*, ContainerIds*, ColorRes*, DimenIds*, DrawableIds*,
com/meituan/android/mtwebkit/ResourceIds, the in-tree R.java files, ...): javac copies those constants into their
callers, so the linked resources must carry the same numbers.

A table constant is any int field or assignment in src/main/java whose value is an app resource id (0x7fTTEEEE).
The type byte TT gives the resource type (0x10 string, 0x09 id, 0x0c layout, ...). Only names that the resources
define (src/main/res and each unpacked AAR's res under target/aar-x) are written. Where one name has two numbers
in one type, or two names one number, the copy in the build decides: a file left out in excluded-sources.txt
(other than an A.N piece whose members move into A) gives way to one that is built, then the number that the code
reads most often (Class.field), then the one more tables agree on. Run by tools/android-prepare.sh before aapt2.
"""
import collections
import fnmatch
import glob
import os
import re
import sys
import xml.etree.ElementTree as ET

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
SRC = 'src/main/java'
OUT = 'target/generated-res/values/public.xml'

# Type byte of the code's tables -> resource type (the original build's order).
TYPES = {0x01: 'anim', 0x02: 'animator', 0x03: 'array', 0x04: 'attr', 0x05: 'bool', 0x06: 'color', 0x07: 'dimen',
         0x08: 'drawable', 0x09: 'id', 0x0a: 'integer', 0x0b: 'interpolator', 0x0c: 'layout', 0x0d: 'menu',
         0x0e: 'mipmap', 0x0f: 'plurals', 0x10: 'string', 0x11: 'style', 0x12: 'xml'}
VALUE_TYPES = {'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'declare-styleable': None,
               'eat-comment': None, 'skip': None, 'public': None}
CONST = re.compile(r'\b([A-Za-z_]\w*)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21[0-9]{8})\b')
COMMENT = re.compile(r'/\*.*?\*/|//[^\n]*', re.S)


def excluded():
    """Returns the exclusion patterns whose files are not built (A.N pieces to be merged count as built)."""
    pats = []
    path = os.path.join(ROOT, 'excluded-sources.txt')
    if os.path.exists(path):
        for line in open(path, encoding='utf-8'):
            if not line.strip() or line.lstrip().startswith('#'):
                continue
            pat, _, reason = line.partition('#')
            if reason.strip().startswith('rest of '):
                continue
            pats.append(pat.strip())
    return pats


def is_excluded(rel, pats):
    """Tells whether a path under src/main/java matches one of the Ant patterns."""
    for p in pats:
        if p == rel or fnmatch.fnmatch(rel, p.replace('**/', '*').replace('/**', '/*')):
            return True
    return False


def table_constants():
    """Yields (type, name, value, file) for each app resource id constant in the sources."""
    for path in glob.glob(os.path.join(ROOT, SRC, '**', '*.java'), recursive=True):
        text = open(path, encoding='utf-8', errors='replace').read()
        if not re.search(r'0x7[fF]|21[0-9]{8}', text):
            continue
        text = COMMENT.sub('', text)
        rel = os.path.relpath(path, os.path.join(ROOT, SRC))
        for m in CONST.finditer(text):
            value = int(m.group(2), 0)
            rtype = TYPES.get((value >> 16) & 0xff)
            if 0x7f000000 <= value < 0x7f200000 and rtype:
                yield rtype, m.group(1), value, rel


def res_dirs():
    """Returns the resource folders aapt links: the app's and each unpacked AAR's."""
    dirs = [os.path.join(ROOT, 'src/main/res')]
    dirs += sorted(glob.glob(os.path.join(ROOT, 'target/aar-x/*/res')))
    return [d for d in dirs if os.path.isdir(d)]


def defined_names():
    """Returns {type: {R field name: resource name}} for what the resource folders define."""
    names = collections.defaultdict(dict)

    def add(rtype, name):
        if rtype and name and ':' not in name:
            names[rtype][name.replace('.', '_')] = name

    for d in res_dirs():
        for sub in os.listdir(d):
            base = sub.split('-')[0]
            for f in os.listdir(os.path.join(d, sub)):
                path = os.path.join(d, sub, f)
                if base != 'values':
                    add(base, f.split('.')[0])
                if not f.endswith('.xml'):
                    continue
                try:
                    tree = ET.parse(path)
                except ET.ParseError as e:
                    print('public_ids: cannot parse %s: %s' % (path, e), file=sys.stderr)
                    continue
                if base == 'values':
                    for el in tree.getroot():
                        tag = el.tag
                        if tag == 'item':
                            add(el.get('type'), el.get('name'))
                        elif tag == 'declare-styleable':
                            for a in el.iter('attr'):
                                add('attr', a.get('name'))
                        else:
                            add(VALUE_TYPES.get(tag, tag), el.get('name'))
                for el in tree.iter():
                    for v in el.attrib.values():
                        if v.startswith('@+id/'):
                            add('id', v[5:])
    return names


def reference_counts(classes):
    """Returns {(class, field): n}: how often the sources read each table field as Class.field."""
    counts = collections.Counter()
    names = re.compile(r'\b(%s)\s*\.\s*([A-Za-z_]\w*)' % '|'.join(sorted(classes, key=len, reverse=True)))
    for path in glob.glob(os.path.join(ROOT, SRC, '**', '*.*'), recursive=True):
        if path.endswith(('.java', '.kt')):
            for m in names.finditer(COMMENT.sub('', open(path, encoding='utf-8', errors='replace').read())):
                counts[m.groups()] += 1
    return counts


def choose(cands, pats, weight):
    """Picks, among (candidate, file, field) triples, the value (or name) that the built copies hold, then the one
    that the code reads most, then the one that most tables agree on."""
    built = [c for c in cands if not is_excluded(c[1], pats)]
    votes = collections.Counter()
    for cand, rel, field in built or cands:
        votes[cand] += 1 + 1000 * weight(rel, field)
    return votes.most_common(1)[0][0]


def main():
    os.chdir(ROOT)
    pats = excluded()
    defined = defined_names()
    by_name = collections.defaultdict(list)
    for rtype, name, value, rel in table_constants():
        if name in defined.get(rtype, {}):
            by_name[(rtype, name)].append((value, rel, name))
    classes = {os.path.basename(rel).split('.')[0] for cands in by_name.values() for _, rel, _ in cands}
    refs = reference_counts(classes)
    weight = lambda rel, field: refs[(os.path.basename(rel).split('.')[0], field)]
    by_value = collections.defaultdict(list)
    for key, cands in by_name.items():
        value = choose(cands, pats, weight)
        by_value[value] += [(key, rel, field) for v, rel, field in cands if v == value]
    lines = []
    for value, cands in sorted(by_value.items()):
        rtype, name = choose(cands, pats, weight)
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (rtype, defined[rtype][name], value))
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    with open(OUT, 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Generated by tools/public_ids.py -->\n'
                  '<resources>\n%s\n</resources>\n' % '\n'.join(lines))
    print('public_ids: %d ids pinned in %s' % (len(lines), OUT))


if __name__ == '__main__':
    main()
