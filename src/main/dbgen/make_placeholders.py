#!/usr/bin/env python3
"""Writes the placeholder images, sounds, fonts and help text into src/main/assets.

Run from anywhere: python3 src/main/dbgen/make_placeholders.py
Stdlib only (PNG and baseline JPEG are written by hand). Sounds are made with sox if it is
installed (apt-get install sox libsox-fmt-all); otherwise existing sound files are kept.
Every image is one solid shape (filled rectangle or circle) in a colour of its own; a
button's pressed image ("-p") is the same hue, darker. A button image carries the word of
what it does, drawn with the small bitmap font FONT below (dark on light fills, white on dark).
"""
import colorsys
import os
import shutil
import struct
import subprocess
import zlib

ASSETS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "assets")
FONTS = "/usr/share/fonts/truetype/dejavu/"


def out(name):
    path = os.path.join(ASSETS, name)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    return path


# 7-row capitals and digits for the words on buttons ('#' = ink); a glyph is as wide as its rows.
FONT = {c: g.split() for c, g in {
    "A": ".##. #..# #..# #### #..# #..# #..#", "B": "###. #..# #..# ###. #..# #..# ###.",
    "C": ".### #... #... #... #... #... .###", "D": "###. #..# #..# #..# #..# #..# ###.",
    "E": "#### #... #... ###. #... #... ####", "F": "#### #... #... ###. #... #... #...",
    "G": ".### #... #... #.## #..# #..# .###", "H": "#..# #..# #..# #### #..# #..# #..#",
    "I": "### .#. .#. .#. .#. .#. ###", "J": "...# ...# ...# ...# ...# #..# .##.",
    "K": "#..# #..# #.#. ##.. #.#. #..# #..#", "L": "#... #... #... #... #... #... ####",
    "M": "#...# ##.## #.#.# #.#.# #...# #...# #...#", "N": "#...# #...# ##..# #.#.# #..## #...# #...#",
    "O": ".##. #..# #..# #..# #..# #..# .##.", "P": "###. #..# #..# ###. #... #... #...",
    "Q": ".###. #...# #...# #...# #.#.# #..#. .##.#", "R": "###. #..# #..# ###. #.#. #..# #..#",
    "S": ".### #... #... .##. ...# ...# ###.", "T": "##### ..#.. ..#.. ..#.. ..#.. ..#.. ..#..",
    "U": "#..# #..# #..# #..# #..# #..# .##.", "V": "#...# #...# #...# #...# .#.#. .#.#. ..#..",
    "W": "#...# #...# #...# #.#.# #.#.# ##.## #...#", "X": "#...# #...# .#.#. ..#.. .#.#. #...# #...#",
    "Y": "#...# #...# .#.#. ..#.. ..#.. ..#.. ..#..", "Z": "#### ...# ..#. .##. .#.. #... ####",
    "0": ".##. #..# #.## #..# ##.# #..# .##.", "1": ".#. ##. .#. .#. .#. .#. ###",
    "2": ".##. #..# ...# ..#. .#.. #... ####", "3": "###. ...# ...# .##. ...# ...# ###.",
    "4": "#..# #..# #..# #### ...# ...# ...#", "5": "#### #... #... ###. ...# ...# ###.",
    "6": ".##. #... #... ###. #..# #..# .##.", "7": "#### ...# ...# ..#. .#.. .#.. .#..",
    "8": ".##. #..# #..# .##. #..# #..# .##.", "9": ".##. #..# #..# .### ...# ...# .##.",
    " ": ".. .. .. .. .. .. ..",
}.items()}


def stamp(rows, w, h, rgb, word, shape, ar):
    """Draws `word` centred on the rows, each font pixel a block sx wide and sy = sx*ar high (as
    large as fits), so it looks square where the code shows the image ar times wider than it is."""
    glyphs = [FONT[c] for c in word.upper()]
    tw = sum(len(g[0]) + 1 for g in glyphs) - 1
    assert tw <= w, word
    fx, fy = (0.7, 0.55) if shape == "circle" else (0.85, 0.7)
    sx = 1
    while (sx + 1) * tw <= w * fx and max(1, round((sx + 1) * ar)) * 7 <= h * fy:
        sx += 1
    sy = max(1, round(sx * ar))
    ink = b"\x19\x19\x19\xff" if 0.299 * rgb[0] + 0.587 * rgb[1] + 0.114 * rgb[2] > 150 else b"\xff" * 4
    x, y0 = (w - tw * sx) // 2, (h - 7 * sy) // 2
    rows = [bytearray(r) for r in rows]
    for g in glyphs:
        for gy, line in enumerate(g):
            for gx, ch in enumerate(line):
                if ch == "#":
                    for y in range(y0 + gy * sy, y0 + (gy + 1) * sy):
                        rows[y][4 * (x + gx * sx):4 * (x + (gx + 1) * sx)] = ink * sx
        x += (len(g[0]) + 1) * sx
    return [bytes(r) for r in rows]


def shape_pixels(w, h, rgb, shape, inset=0, alpha=255):
    """Rows of RGBA bytes: 'rect' fills the image minus `inset` (or (x, y) insets), 'circle' is an
    inscribed disc."""
    ix, iy = inset if isinstance(inset, tuple) else (inset, inset)
    rows = []
    on, off = bytes(rgb) + bytes([alpha]), b"\0\0\0\0"
    for y in range(h):
        row = bytearray()
        for x in range(w):
            if shape == "circle":
                dx, dy = (x + 0.5 - w / 2) / (w / 2), (y + 0.5 - h / 2) / (h / 2)
                inside = dx * dx + dy * dy <= 1
            else:
                inside = ix <= x < w - ix and iy <= y < h - iy
            row += on if inside else off
        rows.append(bytes(row))
    return rows


def png(name, w, h, rgb, shape="rect", inset=0, word=None, ar=1.0, boxes=(), alpha=255):
    """`boxes` are (x, y, w, h, rgb, word): buttons that the code lays over this image."""
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    rows = shape_pixels(w, h, rgb, shape, inset, alpha)
    if word:
        rows = stamp(rows, w, h, rgb, word, shape, ar)
    rows = [bytearray(r) for r in rows]
    for bx, by, bw, bh, brgb, bword in boxes:
        for j, r in enumerate(stamp(shape_pixels(bw, bh, brgb, "rect"), bw, bh, brgb, bword, "rect", 1.0)):
            rows[by + j][4 * bx:4 * (bx + bw)] = r
    raw = b"".join(b"\0" + bytes(r) for r in rows)
    with open(out(name), "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


def jpeg(name, w, h, rgb):
    """Solid-colour baseline JPEG: every 8x8 block has only a DC term (quantiser 8)."""
    r, g, b = rgb
    ycc = [0.299 * r + 0.587 * g + 0.114 * b,
           128 - 0.168736 * r - 0.331264 * g + 0.5 * b,
           128 + 0.5 * r - 0.418688 * g - 0.081312 * b]
    dc = [int(round(v - 128)) for v in ycc]      # DC = 8*(v-128), divided by quantiser 8
    seg = lambda m, d: b"\xff" + bytes([m]) + struct.pack(">H", len(d) + 2) + d
    dqt = seg(0xDB, b"\x00" + bytes([8] * 64))
    sof = seg(0xC0, struct.pack(">BHHB", 8, h, w, 3) + b"".join(
        bytes([i + 1, 0x11, 0]) for i in range(3)))
    # DC table 0: categories 0..11 with 4-bit codes; AC table 0: only EOB, code '0'.
    dht = seg(0xC4, b"\x00" + bytes([0, 0, 0, 12] + [0] * 12) + bytes(range(12))
              + b"\x10" + bytes([1] + [0] * 15) + b"\x00")
    sos = seg(0xDA, b"\x03" + b"".join(bytes([i + 1, 0x00]) for i in range(3)) + b"\x00\x3f\x00")
    bits = []
    def put(v, n):
        bits.extend((v >> (n - 1 - i)) & 1 for i in range(n))
    blocks = ((w + 7) // 8) * ((h + 7) // 8)
    for k in range(blocks):
        for c in range(3):
            diff = dc[c] if k == 0 else 0
            cat = abs(diff).bit_length()
            put(cat, 4)
            if cat:
                put(diff if diff > 0 else diff + (1 << cat) - 1, cat)
            put(0, 1)                              # EOB
    bits.extend([1] * (-len(bits) % 8))
    data = bytearray()
    for i in range(0, len(bits), 8):
        byte = int("".join(map(str, bits[i:i + 8])), 2)
        data += bytes([byte]) + (b"\x00" if byte == 0xFF else b"")
    with open(out(name), "wb") as f:
        f.write(b"\xff\xd8" + seg(0xE0, b"JFIF\0\x01\x01\0\0\x01\0\x01\0\0") + dqt + sof + dht + sos + bytes(data) + b"\xff\xd9")


def hue(h, s=0.75, v=0.9):
    return tuple(int(c * 255) for c in colorsys.hsv_to_rgb(h % 1.0, s, v))


def button(base, h, w=64, ht=32, s=0.7, word=None, pword=None, ar=1.0):
    """Normal and pressed (darker) image of one button; the pressed one reads `pword` if given.
    `ar`: how many times wider (relative to its height) the code shows the image than it is."""
    png(base + ".png", w, ht, hue(h, s, 0.9), word=word, ar=ar)
    png(base + "-p.png", w, ht, hue(h, s, 0.45), word=pword or word, ar=ar)


def main():
    # Backgrounds (text drawn on them: white/yellow on back1/mback2, gray on textb1).
    jpeg("back1.jpg", 90, 160, (20, 70, 35))
    jpeg("mback2.jpg", 90, 160, (45, 25, 80))
    jpeg("leaderimg/sback.jpg", 90, 160, (10, 60, 70))
    jpeg("leaderimg/textb1.jpg", 90, 160, (25, 25, 30))
    # Panels carrying blue/red text are pale; the win panels carry yellow text and are dark.
    png("tback.png", 96, 16, (235, 240, 250))
    png("leaderimg/tback.png", 96, 16, (250, 245, 215))
    png("leaderimg/bg-6.png", 64, 96, (245, 235, 210))
    png("bback.png", 64, 24, (30, 40, 70))
    # forestflow lays its three result buttons over the 398x603 result image: Next, Replay, Exit.
    for i, c in enumerate([(110, 30, 30), (30, 40, 110), (25, 90, 40)]):
        png("s%d.png" % (i + 1), 398, 603, c, boxes=[(135, 485, 150, 50, (240, 200, 60), "Next"),
            (57, 460, 48, 50, (200, 200, 220), "Again"), (310, 460, 48, 50, (220, 120, 120), "Exit")])
    # pale box behind the dark level number only: the yellow moves and stars go on either side
    png("top.png", 94, 36, (240, 230, 180), inset=(33, 11))
    for i, c in enumerate([(200, 80, 80), (80, 160, 80), (80, 100, 200), (200, 160, 60)]):
        png("help/sc%d.png" % (i + 1), 64, 66, c)
    png("help/indicator_active.png", 16, 16, (255, 255, 255), "circle")
    png("help/indicator_inactive.png", 16, 16, (110, 110, 110), "circle")
    # Title / splash pieces and effects.
    png("toptitle.png", 96, 32, (200, 60, 120))
    png("sh.png", 64, 32, (230, 140, 40))
    png("sh2.png", 64, 32, (60, 160, 200))
    png("6.png", 48, 16, (240, 210, 60))
    png("eff2.png", 32, 32, (255, 255, 200), "circle")
    png("reffect.png", 32, 32, (255, 220, 120), "circle", alpha=50)   # a faint light over the labels
    png("btplay.png", 64, 64, (50, 180, 80), "circle", word="Play", ar=1 / 0.44)   # shown w x 0.44w
    for i in range(8):
        png("anim/anim%d.png" % i, 32, 32, hue(i / 8.0, 0.8, 0.95), "circle")
    # Board pieces.
    png("empty.png", 32, 32, (70, 70, 70))
    png("box.png", 32, 32, (120, 80, 40))
    png("bridge.png", 32, 32, (170, 120, 60), inset=8)
    png("img/circle.png", 32, 32, (255, 255, 255), "circle")
    png("hourglass.png", 32, 32, (230, 180, 60), "circle")
    png("leaderimg/man.png", 32, 32, (90, 140, 230), "circle")
    # End-point dots p1..p15 in forestflow's _colorcode[1..15] (its 15 path colours).
    colors = [(252, 236, 0), (139, 118, 247), (254, 119, 118), (225, 109, 210), (39, 239, 220),
              (255, 133, 28), (214, 143, 80), (120, 171, 28), (66, 173, 219), (0, 210, 237),
              (248, 195, 119), (234, 115, 254), (225, 165, 110), (218, 0, 189), (170, 236, 0)]
    for i, c in enumerate(colors):
        png("p%d.png" % (i + 1), 32, 32, c, "circle")
    # Buttons: each family its own hue band, each index its own hue; "-p" = pressed (darker),
    # except the sound toggles, whose "-p" image is the sound-off state. Words by tag, as the
    # click subs read them. 10:3 buttons show 2:1 images (ar 5/3); img2/bt1 is shown 1.53:1.
    for i, word in enumerate(("Prev", "Next", "Reload", "Sound"), 1):       # flowtime, realtimemp
        button("img/bt%d" % i, 0.00 + i * 0.06, 32, 32, word=word, pword="Muted" if i == 4 else None)
    for i, word in enumerate(("Reload", "Prev", "Next", "Sound", "Levels", "Score", "Help"), 1):
        button("button/bt%d" % i, 0.30 + i * 0.05, 32, 32, word=word,   # forestflow (bt1: shelp3)
               pword="Muted" if i == 4 else None)
    for i, word in enumerate(("Again", "Top", "Exit"), 1):                 # challenge end panel
        button("nimg/bt%d" % i, 0.55 + i * 0.05, word=word, ar=5 / 3)
    for i, word in enumerate(("Score", "Help", "Levels"), 1):              # main
        button("sbt%d" % i, 0.08 + i * 0.1, 32, 32, word=word)
    for i, word in enumerate(("Sign in", "Invite", "Quick", "Inbox", "Room", "Leave", "Sign out",
                              "Close"), 1):                                # realtimemp
        button("leaderimg/img2/bt%d" % i, i / 8.0, s=0.55, word=word, ar=5 / 3)
    for i, word in enumerate(("Sign in", "Submit", "Board", "Top", "Sign out", "Close"), 1):
        button("leaderimg/bt2/bt%d" % i, 0.05 + i / 6.0, s=0.85, word=word, ar=5 / 3)  # showscore
    button("img2/bt1", 0.75, 32, 32, word="Replay", ar=1.53)
    button("leaderimg/h2", 0.15, 32, 32, word="Help")
    button("btmpshow", 0.48, 32, 32, word="Scores")
    for name, h in (("close", 0.0), ("help/closebt", 0.02), ("leaderimg/c1", 0.98)):
        png(name + ".png", 32, 32, hue(h, 0.85, 0.9), "circle", word="Close")
        png(name + "-p.png", 32, 32, hue(h, 0.85, 0.45), "circle", word="Close")
    # Fonts: copies of DejaVu under the names the code loads.
    shutil.copyfile(FONTS + "DejaVuSans-Bold.ttf", out("droidnaskh-bold.ttf"))
    shutil.copyfile(FONTS + "DejaVuSans.ttf", out("crysta.ttf"))
    # Sounds: 0.05 s of silence, mono 44.1 kHz.
    if shutil.which("sox"):
        for s in ("sound/e2.ogg", "sound/s1.ogg", "sound/ns1.mp3", "sound/ns2.mp3",
                  "sound/effect2.mp3", "sound/intro.mp3"):
            subprocess.run(["sox", "-R", "-n", "-r", "44100", "-c", "1", out(s), "trim", "0", "0.05"],
                           check=True)
    else:
        print("sox not found: sounds left as they are")
    with open(out("leaderimg/gamehelp.txt"), "w") as f:
        f.write(HELP)


HELP = """How the race is played
Sign in first. Then start a Quick match against one opponent, Invite one to seven friends, or open
the Inbox to accept an invitation.
One player picks the first board (a level from 1 to 1999) and everyone starts on it. The race lasts
180 seconds.
Join each pair of same-coloured dots. A board counts when all its pairs are joined, and the next
board opens at once. Skipped boards do not count.
During the race the counts are sent every 20 seconds; the Scores button lists every player as still
playing or finished.
At 0 your best count is kept. The game waits up to 5 seconds for the others, then shows the results;
closing them leaves the room.
"""

if __name__ == "__main__":
    main()
