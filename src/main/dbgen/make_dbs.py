#!/usr/bin/env python3
"""Writes the level databases src/main/assets/{fldata,hexdata,daydata}.db.

Run from anywhere: python3 src/main/dbgen/make_dbs.py
Stdlib only; a fixed seed makes every run produce the same levels.

Level format (read by forestflow, flowtime, realtimemp, shelp1/3/4):
  levd1 = Base64("N,0,0,best[,b1:b2:...]")  N = board side, best = number of paths,
          optional bridge cells (at most 4: the games keep them in _bridgeblock[1..4]).
  levd2 = Base64("p1;p2;...")  each path = its cells row*N+col joined by ','; the first and
          last cell are the path's end points (two dots of one colour).
At most 15 paths: forestflow's _loadcolors fills _colorcode[1..15] and the end-point tiles
are p1.png..p15.png. Sides 5..15 (cell arrays hold 250 entries).
"""
import base64
import os
import random
import sqlite3

SEED = 20240601
LEVELS = 6798
MAX_PATHS = 15
MAX_BRIDGES = 4
FIXED_SIDES = {1: 5, 54: 6, 376: 7, 403: 8, 449: 9, 619: 10, 635: 11, 676: 12,
               708: 13, 740: 14, 2941: 15}
BRIDGE_IDS = {3: 1, 7: 2}           # fixed bridge levels; a few more are picked at random
SIDE_WEIGHTS = [(5, 30), (6, 22), (7, 18), (8, 13), (9, 9), (10, 3), (11, 2),
                (12, 1), (13, 1), (14, 0.5), (15, 0.5)]
ASSETS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "assets")


def b64(s):
    return base64.b64encode(s.encode("ascii")).decode("ascii")


def unb64(s):
    return base64.b64decode(s).decode("ascii")


def neighbours(c, n):
    r, k = divmod(c, n)
    if r > 0: yield c - n
    if r < n - 1: yield c + n
    if k > 0: yield c - 1
    if k < n - 1: yield c + 1


def hamiltonian_path(n, rng):
    """Random Hamiltonian path of the n x n grid: a serpentine shuffled by backbite moves."""
    p = [r * n + (k if r % 2 == 0 else n - 1 - k) for r in range(n) for k in range(n)]
    for _ in range(6 * n * n):
        if rng.random() < 0.5:
            p.reverse()
        end = p[-1]
        nb = rng.choice(list(neighbours(end, n)))
        i = p.index(nb)
        if i != len(p) - 2:
            p[i + 1:] = p[i + 1:][::-1]
    return p


def path_range(n):
    lo = min(n - 1, MAX_PATHS - 1)
    return lo, min(lo + 2, MAX_PATHS)


def split_min3(length, k, rng):
    """Cut positions splitting `length` cells into k pieces of at least 3 cells each."""
    spare = length - 3 * k
    bars = sorted(rng.sample(range(spare + k - 1), k - 1))
    cuts, prev, pos = [], -1, 0
    for b in bars:
        pos += 3 + (b - prev - 1)
        cuts.append(pos)
        prev = b
    return cuts


def build_paths(h, cuts, bridges):
    """Pieces of h split at `cuts`, joined through each bridge's perpendicular neighbours.
    bridges: list of (b, u, d); the crossing path is ... u, b, d ... Returns paths or None."""
    pieces, start = [], 0
    for c in sorted(set(cuts)) + [len(h)]:
        pieces.append(h[start:c])
        start = c
    adj = {}
    def link(a, b):
        adj.setdefault(a, []).append(b)
        adj.setdefault(b, []).append(a)
    for pc in pieces:
        adj.setdefault(pc[0], [])
        for a, b in zip(pc, pc[1:]):
            link(a, b)
    for i, (b, u, d) in enumerate(bridges):
        link(u, ("x", i))
        link(("x", i), d)
    if any(len(v) > 2 for v in adj.values()):
        return None
    seen, paths = set(), []
    for node in adj:
        if node in seen or len(adj[node]) > 1:
            continue
        path, prev, cur = [], None, node
        while cur is not None:
            seen.add(cur)
            path.append(cur)
            nxt = [x for x in adj[cur] if x != prev]
            prev, cur = cur, (nxt[0] if nxt else None)
        paths.append([bridges[x[1]][0] if isinstance(x, tuple) else x for x in path])
    if len(seen) != len(adj):          # a leftover cycle
        return None
    return paths


def make_level(n, nbridge, rng):
    lo, hi = path_range(n)
    L = n * n
    while True:
        h = hamiltonian_path(n, rng)
        if nbridge == 0:
            k = rng.randint(lo, hi)
            return build_paths(h, split_min3(L, k, rng), []), []
        pos = {c: i for i, c in enumerate(h)}
        cand = []
        for i in range(1, L - 1):
            b = h[i]
            r, k = divmod(b, n)
            if not (0 < r < n - 1 and 0 < k < n - 1):
                continue
            if h[i - 1] + h[i + 1] == 2 * b:            # h runs straight through b
                step = 1 if abs(h[i + 1] - b) == n else n  # perpendicular direction
                cand.append((b, b - step, b + step))
        for _ in range(200):
            if len(cand) < nbridge:
                break
            br = rng.sample(cand, nbridge)
            cells = [c for t in br for c in t]
            if len(set(cells)) != len(cells):
                continue
            forbid = {pos[b] for b, _, _ in br} | {pos[b] + 1 for b, _, _ in br}
            forced = set()
            for _, u, d in br:
                for c in (u, d):
                    opts = [x for x in (pos[c], pos[c] + 1) if 0 < x < L and x not in forbid]
                    if not opts:
                        break
                    forced.add(rng.choice(opts))
            target = rng.randint(lo, hi)
            extra = target + nbridge - 1 - len(forced)
            free = [x for x in range(1, L) if x not in forbid and x not in forced]
            if extra < 0 or extra > len(free):
                continue
            paths = build_paths(h, list(forced) + rng.sample(free, extra), br)
            if paths and lo <= len(paths) <= hi and all(len(p) >= 3 for p in paths):
                bl = [b for b, _, _ in br]
                if not validate(n, paths, bl, quiet=True):
                    return paths, bl


def encode(n, paths, bridges):
    d1 = "%d,0,0,%d" % (n, len(paths))
    if bridges:
        d1 += "," + ":".join(str(b) for b in bridges)
    return b64(d1), b64(";".join(",".join(str(c) for c in p) for p in paths))


def decode(levd1, levd2):
    f = unb64(levd1).split(",")
    n, best = int(f[0]), int(f[3])
    bridges = [int(x) for x in f[4].split(":")] if len(f) > 4 else []
    paths = [[int(c) for c in p.split(",")] for p in unb64(levd2).split(";")]
    return n, best, bridges, paths, f


def validate(n, paths, bridges, best=None, quiet=False):
    """Returns a list of rule violations (empty = valid); raises unless quiet."""
    err = []
    if not 5 <= n <= 15: err.append("side %d" % n)
    if best is not None and best != len(paths): err.append("best != paths")
    if not 1 <= len(paths) <= MAX_PATHS: err.append("%d paths" % len(paths))
    if len(bridges) > MAX_BRIDGES or len(set(bridges)) != len(bridges): err.append("bridges")
    cover = [0] * (n * n)
    for p in paths:
        if len(p) < 3: err.append("short path")
        if len(set(p)) != len(p): err.append("path revisits a cell")
        if p[0] in bridges or p[-1] in bridges: err.append("end point on bridge")
        for c in p:
            if not 0 <= c < n * n: err.append("cell out of range"); break
            cover[c] += 1
        for a, b in zip(p, p[1:]):
            if b not in set(neighbours(a, n)): err.append("not adjacent %d-%d" % (a, b))
    dirs = {}
    for p in paths:
        for i in range(1, len(p) - 1):
            if p[i] in bridges:
                a, c = p[i - 1], p[i + 1]
                if a + c != 2 * p[i]: err.append("turn on bridge")
                dirs.setdefault(p[i], set()).add(abs(c - p[i]) == 1)
    for c in range(n * n):
        want = 2 if c in bridges else 1
        if cover[c] != want: err.append("cell %d covered %d times" % (c, cover[c]))
    for b in bridges:
        if dirs.get(b) != {True, False}: err.append("bridge %d not crossed both ways" % b)
    if err and not quiet:
        raise AssertionError("; ".join(err[:5]))
    return err


def weighted_side(rng):
    x = rng.uniform(0, sum(w for _, w in SIDE_WEIGHTS))
    for s, w in SIDE_WEIGHTS:
        x -= w
        if x <= 0:
            return s
    return 5


def write_db(name, create, rows):
    path = os.path.join(ASSETS, name)
    if os.path.exists(path):
        os.remove(path)
    con = sqlite3.connect(path)
    con.execute(create)
    ph = ",".join("?" * len(rows[0]))
    con.executemany("INSERT INTO flevel VALUES (%s)" % ph, rows)
    con.commit()
    con.execute("VACUUM")
    con.close()


def main():
    rng = random.Random(SEED)
    os.makedirs(ASSETS, exist_ok=True)
    rows = []
    for i in range(1, LEVELS + 1):
        n = 5 if i <= 53 else FIXED_SIDES.get(i) or weighted_side(rng)
        nb = BRIDGE_IDS.get(i, 0)
        if i > 10 and rng.random() < 0.01:
            nb = rng.randint(1, MAX_BRIDGES if n >= 7 else 2)
        paths, bridges = make_level(n, nb, rng)
        rows.append((i,) + encode(n, paths, bridges) + (0, 0, 0, 0))
    for r in rows:                        # decode what is stored and check every rule
        n, best, bridges, paths, f = decode(r[1], r[2])
        assert f[1] == "0" and f[2] == "0"
        validate(n, paths, bridges, best)
    for i, s in FIXED_SIDES.items():
        assert decode(rows[i - 1][1], rows[i - 1][2])[0] == s
    assert all(decode(r[1], r[2])[0] == 5 for r in rows[:53])
    assert [len(decode(rows[i - 1][1], rows[i - 1][2])[2]) for i in (3, 7)] == [1, 2]
    write_db("fldata.db", "CREATE TABLE flevel(id INTEGER PRIMARY KEY, levd1 TEXT, levd2 TEXT,"
             " finish INTEGER, stars INTEGER, mtime INTEGER, moves INTEGER)", rows)
    write_db("hexdata.db", "CREATE TABLE flevel(id INTEGER PRIMARY KEY, finish INTEGER)",
             [(i, 1 if i % 10 == 0 else 0) for i in range(1, 31)])
    # daily levels: the services read only id, finish and youcanuse; the first ten are usable
    day = [(i, 0, 1 if i <= 10 else 0) for i in range(1, 41)]
    write_db("daydata.db", "CREATE TABLE flevel(id INTEGER PRIMARY KEY, finish INTEGER, youcanuse INTEGER)",
             day)
    nbr = sum(1 for r in rows if len(unb64(r[1]).split(",")) > 4)
    print("fldata.db: %d levels (%d with bridges); hexdata.db: 30; daydata.db: %d"
          % (len(rows), nbr, len(day)))


if __name__ == "__main__":
    main()
