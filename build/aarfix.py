#!/usr/bin/env python3
"""aarfix.py STATE.json AAR_RES_DIR...: makes the res of AARs built by aapt2 readable by aapt v1, in place."""
import json, os, re, sys

state_f = sys.argv[1]
fmts = json.load(open(state_f)) if os.path.exists(state_f) else {}
ATTR = re.compile(r'<attr\b([^>]*?)(/?)>')


def dedupe(m):
    """Drops a repeated <attr> inside one declare-styleable, which aapt2 allows."""
    seen, out = set(), []
    for part in re.split(r'(<attr\b[^>]*?/>|<attr\b[^>]*?[^/]>.*?</attr>)', m.group(0), flags=re.S):
        mm = re.match(r'<attr\b[^>]*?name="([^"]+)"', part)
        if mm:
            if mm.group(1) in seen:
                continue
            seen.add(mm.group(1))
        out.append(part)
    return ''.join(out)


def fix_attr(res):
    def fix(m):
        rest, close = m.group(1), m.group(2)
        n = re.search(r'name="([^"]+)"', rest)
        if not n:
            return m.group(0)
        name = n.group(1)
        if name.startswith('android:'):  # aapt v1 gives an android: attr no format
            return '<attr%s%s>' % (re.sub(r'\s*format="[^"]+"', '', rest), close)
        f = re.search(r'format="([^"]+)"', rest)
        if not f:
            return m.group(0)
        prev = fmts.get(name)
        if prev is None or prev[1] == res:
            fmts[name] = [f.group(1), res]
            return m.group(0)
        if prev[0] == f.group(1):
            return m.group(0)
        # one attr, two libraries, two formats: the later one loses its format
        return '<attr%s%s>' % (re.sub(r'\s*format="[^"]+"', '', rest), close)
    return fix


for res in sys.argv[2:]:
    for root, _, files in os.walk(res):
        for fn in files:
            if not fn.endswith('.xml'):
                continue
            p = os.path.join(root, fn)
            s = o = open(p, encoding='utf-8').read()
            if os.path.basename(root).startswith('values'):
                s = s.replace('<id name=', '<item type="id" name=')
                s = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S)
                s = ATTR.sub(fix_attr(res), s)
            else:
                s = s.replace('"@id/', '"@+id/')
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)
json.dump(fmts, open(state_f, 'w'))
