/*
 * Fills GameApp's named color table with a fixed palette through one static method that holds no
 * state of its own. registerDefaultColors passes a string name and three integer components in the
 * 0 to 255 range to GameApp.addColor for every entry. It starts with black and white, then
 * registers 22 families of eleven shades each, for 244 calls in all. Every family name is followed
 * by a hyphen and a shade number, such as "slate-500" or "rose-950". This class never reads a
 * color back.
 */
package nl.elsavan.gameapp.utils;

import nl.elsavan.gameapp.GameApp;

/**
 * Only a static method is declared, so callers use TailwindColors.registerDefaultColors() without
 * creating an instance.
 */
public class TailwindColors {

    /**
     * Each call forwards a name and three components to GameApp.addColor in source order; the
     * method returns nothing and keeps no record of what it registered. A second call repeats
     * every name with identical values, and how a repeated name is handled depends entirely on
     * GameApp.addColor. The shade number never enters any computation: it is only part of the
     * string key, so "red-500" and "red-50" are unrelated entries.
     */
    public static void registerDefaultColors() {
        // Black is all zero components and white all 255, the two ends of the 0 to 255 range that
        // every other entry stays inside.
        GameApp.addColor("black", 0, 0, 0);
        GameApp.addColor("white", 255, 255, 255);

        // Slate
        GameApp.addColor("slate-50", 248, 250, 252);
        // Within a family the shades run from light at 50 to dark at 950; slate starts at 248,
        // 250, 252 and ends at 2, 6, 23, with the third component highest at every step.
        GameApp.addColor("slate-100", 241, 245, 249);
        GameApp.addColor("slate-200", 226, 232, 240);
        GameApp.addColor("slate-300", 203, 213, 225);
        GameApp.addColor("slate-400", 148, 163, 184);
        GameApp.addColor("slate-500", 100, 116, 139);
        GameApp.addColor("slate-600", 71, 85, 105);
        GameApp.addColor("slate-700", 51, 65, 85);
        GameApp.addColor("slate-800", 30, 41, 59);
        GameApp.addColor("slate-900", 15, 23, 42);
        GameApp.addColor("slate-950", 2, 6, 23);

        // Gray
        GameApp.addColor("gray-50", 249, 250, 251);
        // Gray also keeps its third component highest in every shade, though by less than slate,
        // for example 107, 114, 128 at gray-500 against 100, 116, 139 at slate-500.
        GameApp.addColor("gray-100", 243, 244, 246);
        GameApp.addColor("gray-200", 229, 231, 235);
        GameApp.addColor("gray-300", 209, 213, 219);
        GameApp.addColor("gray-400", 156, 163, 175);
        GameApp.addColor("gray-500", 107, 114, 128);
        GameApp.addColor("gray-600", 75, 85, 99);
        GameApp.addColor("gray-700", 55, 65, 81);
        GameApp.addColor("gray-800", 31, 41, 55);
        GameApp.addColor("gray-900", 17, 24, 39);
        GameApp.addColor("gray-950", 3, 7, 18);

        // Zinc
        GameApp.addColor("zinc-50", 250, 250, 250);
        // In zinc the first two components are always equal and the third is at most nine higher,
        // as in 113, 113, 122 at zinc-500.
        GameApp.addColor("zinc-100", 244, 244, 245);
        GameApp.addColor("zinc-200", 228, 228, 231);
        GameApp.addColor("zinc-300", 212, 212, 216);
        GameApp.addColor("zinc-400", 161, 161, 170);
        GameApp.addColor("zinc-500", 113, 113, 122);
        GameApp.addColor("zinc-600", 82, 82, 91);
        GameApp.addColor("zinc-700", 63, 63, 70);
        GameApp.addColor("zinc-800", 39, 39, 42);
        GameApp.addColor("zinc-900", 24, 24, 27);
        GameApp.addColor("zinc-950", 9, 9, 11);

        // Neutral
        GameApp.addColor("neutral-50", 250, 250, 250);
        // Neutral is the one family whose three components are equal in every shade, from 250 at
        // neutral-50 down to 10 at neutral-950.
        GameApp.addColor("neutral-100", 245, 245, 245);
        GameApp.addColor("neutral-200", 229, 229, 229);
        GameApp.addColor("neutral-300", 212, 212, 212);
        GameApp.addColor("neutral-400", 163, 163, 163);
        GameApp.addColor("neutral-500", 115, 115, 115);
        GameApp.addColor("neutral-600", 82, 82, 82);
        GameApp.addColor("neutral-700", 64, 64, 64);
        GameApp.addColor("neutral-800", 38, 38, 38);
        GameApp.addColor("neutral-900", 23, 23, 23);
        GameApp.addColor("neutral-950", 10, 10, 10);

        // Stone
        GameApp.addColor("stone-50", 250, 250, 249);
        // Stone tilts the other way from slate and gray: its first component is never smaller than
        // the other two, as in 120, 113, 108 at stone-500.
        GameApp.addColor("stone-100", 245, 245, 244);
        GameApp.addColor("stone-200", 231, 229, 228);
        GameApp.addColor("stone-300", 214, 211, 209);
        GameApp.addColor("stone-400", 168, 162, 158);
        GameApp.addColor("stone-500", 120, 113, 108);
        GameApp.addColor("stone-600", 87, 83, 78);
        GameApp.addColor("stone-700", 68, 64, 60);
        GameApp.addColor("stone-800", 41, 37, 36);
        GameApp.addColor("stone-900", 28, 25, 23);
        GameApp.addColor("stone-950", 12, 10, 9);

        // Red
        GameApp.addColor("red-50", 254, 242, 242);
        // In red the second and third components are equal in every shade, so only the first
        // varies independently, e.g. 239, 68, 68 at red-500.
        GameApp.addColor("red-100", 254, 226, 226);
        GameApp.addColor("red-200", 254, 202, 202);
        GameApp.addColor("red-300", 252, 165, 165);
        GameApp.addColor("red-400", 248, 113, 113);
        GameApp.addColor("red-500", 239, 68, 68);
        GameApp.addColor("red-600", 220, 38, 38);
        GameApp.addColor("red-700", 185, 28, 28);
        GameApp.addColor("red-800", 153, 27, 27);
        GameApp.addColor("red-900", 127, 29, 29);
        GameApp.addColor("red-950", 69, 10, 10);

        // Orange
        GameApp.addColor("orange-50", 255, 247, 237);
        // Orange holds its first component at 249 or more through orange-500, then lets it fall to
        // 67 at orange-950, while the third drops from 237 to 7.
        GameApp.addColor("orange-100", 255, 237, 213);
        GameApp.addColor("orange-200", 254, 215, 170);
        GameApp.addColor("orange-300", 253, 186, 116);
        GameApp.addColor("orange-400", 251, 146, 60);
        GameApp.addColor("orange-500", 249, 115, 22);
        GameApp.addColor("orange-600", 234, 88, 12);
        GameApp.addColor("orange-700", 194, 65, 12);
        GameApp.addColor("orange-800", 154, 52, 18);
        GameApp.addColor("orange-900", 124, 45, 18);
        GameApp.addColor("orange-950", 67, 20, 7);

        // Amber
        GameApp.addColor("amber-50", 255, 251, 235);
        // From amber-300 onward the third component sits far below the other two, reaching 11 at
        // amber-500 (245, 158, 11).
        GameApp.addColor("amber-100", 254, 243, 199);
        GameApp.addColor("amber-200", 253, 230, 138);
        GameApp.addColor("amber-300", 252, 211, 77);
        GameApp.addColor("amber-400", 251, 191, 36);
        GameApp.addColor("amber-500", 245, 158, 11);
        GameApp.addColor("amber-600", 217, 119, 6);
        GameApp.addColor("amber-700", 180, 83, 9);
        GameApp.addColor("amber-800", 146, 64, 14);
        GameApp.addColor("amber-900", 120, 53, 15);
        GameApp.addColor("amber-950", 69, 26, 3);

        // Yellow
        GameApp.addColor("yellow-50", 254, 252, 232);
        // Yellow keeps its first component at 250 or above through yellow-400 and its second above
        // its third in every shade, down to 66, 32, 6 at yellow-950.
        GameApp.addColor("yellow-100", 254, 249, 195);
        GameApp.addColor("yellow-200", 254, 240, 138);
        GameApp.addColor("yellow-300", 253, 224, 71);
        GameApp.addColor("yellow-400", 250, 204, 21);
        GameApp.addColor("yellow-500", 234, 179, 8);
        GameApp.addColor("yellow-600", 202, 138, 4);
        GameApp.addColor("yellow-700", 161, 98, 7);
        GameApp.addColor("yellow-800", 133, 77, 14);
        GameApp.addColor("yellow-900", 113, 63, 18);
        GameApp.addColor("yellow-950", 66, 32, 6);

        // Lime
        GameApp.addColor("lime-50", 247, 254, 231);
        // Lime is the first family in this order whose second component is the largest in every
        // shade, for example 132, 204, 22 at lime-500.
        GameApp.addColor("lime-100", 236, 252, 203);
        GameApp.addColor("lime-200", 217, 249, 157);
        GameApp.addColor("lime-300", 190, 242, 100);
        GameApp.addColor("lime-400", 163, 230, 53);
        GameApp.addColor("lime-500", 132, 204, 22);
        GameApp.addColor("lime-600", 101, 163, 13);
        GameApp.addColor("lime-700", 77, 124, 15);
        GameApp.addColor("lime-800", 63, 98, 18);
        GameApp.addColor("lime-900", 54, 83, 20);
        GameApp.addColor("lime-950", 26, 46, 5);

        // Green
        GameApp.addColor("green-50", 240, 253, 244);
        // Green also leads with its second component, and its first stays below its third in every
        // shade, as in 34, 197, 94 at green-500.
        GameApp.addColor("green-100", 220, 252, 231);
        GameApp.addColor("green-200", 187, 247, 208);
        GameApp.addColor("green-300", 134, 239, 172);
        GameApp.addColor("green-400", 74, 222, 128);
        GameApp.addColor("green-500", 34, 197, 94);
        GameApp.addColor("green-600", 22, 163, 74);
        GameApp.addColor("green-700", 21, 128, 61);
        GameApp.addColor("green-800", 22, 101, 52);
        GameApp.addColor("green-900", 20, 83, 45);
        GameApp.addColor("green-950", 5, 46, 22);

        // Emerald
        GameApp.addColor("emerald-50", 236, 253, 245);
        // Emerald keeps the second component largest in every shade but carries a higher third
        // than green, e.g. 16, 185, 129 at emerald-500 against 34, 197, 94.
        GameApp.addColor("emerald-100", 209, 250, 229);
        GameApp.addColor("emerald-200", 167, 243, 208);
        GameApp.addColor("emerald-300", 110, 231, 183);
        GameApp.addColor("emerald-400", 52, 211, 153);
        GameApp.addColor("emerald-500", 16, 185, 129);
        GameApp.addColor("emerald-600", 5, 150, 105);
        GameApp.addColor("emerald-700", 4, 120, 87);
        GameApp.addColor("emerald-800", 6, 95, 70);
        GameApp.addColor("emerald-900", 6, 78, 59);
        GameApp.addColor("emerald-950", 2, 44, 34);

        // Teal
        GameApp.addColor("teal-50", 240, 253, 250);
        // Teal narrows the gap between second and third components to 18 at teal-500 (20, 184,
        // 166), and at teal-950 they differ by one (4, 47, 46).
        GameApp.addColor("teal-100", 204, 251, 241);
        GameApp.addColor("teal-200", 153, 246, 228);
        GameApp.addColor("teal-300", 94, 234, 212);
        GameApp.addColor("teal-400", 45, 212, 191);
        GameApp.addColor("teal-500", 20, 184, 166);
        GameApp.addColor("teal-600", 13, 148, 136);
        GameApp.addColor("teal-700", 15, 118, 110);
        GameApp.addColor("teal-800", 17, 94, 89);
        GameApp.addColor("teal-900", 19, 78, 74);
        GameApp.addColor("teal-950", 4, 47, 46);

        // Cyan
        GameApp.addColor("cyan-50", 236, 254, 255);
        // In cyan the third component is above the second in every shade, from 236, 254, 255 at
        // cyan-50 to 6, 182, 212 at cyan-500.
        GameApp.addColor("cyan-100", 207, 250, 254);
        GameApp.addColor("cyan-200", 165, 243, 252);
        GameApp.addColor("cyan-300", 103, 232, 249);
        GameApp.addColor("cyan-400", 34, 211, 238);
        GameApp.addColor("cyan-500", 6, 182, 212);
        GameApp.addColor("cyan-600", 8, 145, 178);
        GameApp.addColor("cyan-700", 14, 116, 144);
        GameApp.addColor("cyan-800", 21, 94, 117);
        GameApp.addColor("cyan-900", 22, 78, 99);
        GameApp.addColor("cyan-950", 8, 51, 68);

        // Sky
        GameApp.addColor("sky-50", 240, 249, 255);
        // Sky pushes the first component down to 2 at sky-600 (2, 132, 199) before it climbs back
        // to 12 at sky-900.
        GameApp.addColor("sky-100", 224, 242, 254);
        GameApp.addColor("sky-200", 186, 230, 253);
        GameApp.addColor("sky-300", 125, 211, 252);
        GameApp.addColor("sky-400", 56, 189, 248);
        GameApp.addColor("sky-500", 14, 165, 233);
        GameApp.addColor("sky-600", 2, 132, 199);
        GameApp.addColor("sky-700", 3, 105, 161);
        GameApp.addColor("sky-800", 7, 89, 133);
        GameApp.addColor("sky-900", 12, 74, 110);
        GameApp.addColor("sky-950", 8, 47, 73);

        // Blue
        GameApp.addColor("blue-50", 239, 246, 255);
        // Blue keeps the third component largest in every shade, from 255 at blue-50 to 84 at
        // blue-950, with blue-500 at 59, 130, 246.
        GameApp.addColor("blue-100", 219, 234, 254);
        GameApp.addColor("blue-200", 191, 219, 254);
        GameApp.addColor("blue-300", 147, 197, 253);
        GameApp.addColor("blue-400", 96, 165, 250);
        GameApp.addColor("blue-500", 59, 130, 246);
        GameApp.addColor("blue-600", 37, 99, 235);
        GameApp.addColor("blue-700", 29, 78, 216);
        GameApp.addColor("blue-800", 30, 64, 175);
        GameApp.addColor("blue-900", 30, 58, 138);
        GameApp.addColor("blue-950", 23, 37, 84);

        // Indigo
        GameApp.addColor("indigo-50", 238, 242, 255);
        // In indigo the first component stays below the second through indigo-500 (99, 102, 241)
        // and passes it from indigo-600 onward (79, 70, 229).
        GameApp.addColor("indigo-100", 224, 231, 255);
        GameApp.addColor("indigo-200", 199, 210, 254);
        GameApp.addColor("indigo-300", 165, 180, 252);
        GameApp.addColor("indigo-400", 129, 140, 248);
        GameApp.addColor("indigo-500", 99, 102, 241);
        GameApp.addColor("indigo-600", 79, 70, 229);
        GameApp.addColor("indigo-700", 67, 56, 202);
        GameApp.addColor("indigo-800", 55, 48, 163);
        GameApp.addColor("indigo-900", 49, 46, 129);
        GameApp.addColor("indigo-950", 30, 27, 75);

        // Violet
        GameApp.addColor("violet-50", 245, 243, 255);
        // Violet has its first component above its second in every shade while the third stays
        // highest, as in 139, 92, 246 at violet-500.
        GameApp.addColor("violet-100", 237, 233, 254);
        GameApp.addColor("violet-200", 221, 214, 254);
        GameApp.addColor("violet-300", 196, 181, 253);
        GameApp.addColor("violet-400", 167, 139, 250);
        GameApp.addColor("violet-500", 139, 92, 246);
        GameApp.addColor("violet-600", 124, 58, 237);
        GameApp.addColor("violet-700", 109, 40, 217);
        GameApp.addColor("violet-800", 91, 33, 160);
        GameApp.addColor("violet-900", 76, 29, 149);
        GameApp.addColor("violet-950", 45, 22, 58);

        // Purple
        GameApp.addColor("purple-50", 250, 245, 255);
        // Purple widens the lead of the first component over the second, reaching 168, 85, 247 at
        // purple-500; its darkest entry is 59, 7, 100.
        GameApp.addColor("purple-100", 243, 232, 255);
        GameApp.addColor("purple-200", 233, 213, 255);
        GameApp.addColor("purple-300", 221, 182, 255);
        GameApp.addColor("purple-400", 192, 132, 252);
        GameApp.addColor("purple-500", 168, 85, 247);
        GameApp.addColor("purple-600", 139, 47, 233);
        GameApp.addColor("purple-700", 126, 34, 206);
        GameApp.addColor("purple-800", 107, 33, 168);
        GameApp.addColor("purple-900", 88, 28, 135);
        GameApp.addColor("purple-950", 59, 7, 100);

        // Fuchsia
        GameApp.addColor("fuchsia-50", 253, 244, 255);
        // Fuchsia keeps its third component above its first in every shade, by at most 36, which
        // happens at fuchsia-400 (216 against 252).
        GameApp.addColor("fuchsia-100", 249, 233, 255);
        GameApp.addColor("fuchsia-200", 244, 209, 255);
        GameApp.addColor("fuchsia-300", 239, 173, 255);
        GameApp.addColor("fuchsia-400", 216, 126, 252);
        GameApp.addColor("fuchsia-500", 192, 68, 224);
        GameApp.addColor("fuchsia-600", 162, 28, 175);
        GameApp.addColor("fuchsia-700", 134, 25, 143);
        GameApp.addColor("fuchsia-800", 112, 26, 117);
        GameApp.addColor("fuchsia-900", 86, 21, 95);
        GameApp.addColor("fuchsia-950", 54, 15, 62);

        // Pink
        GameApp.addColor("pink-50", 253, 242, 248);
        // In pink the first component leads and the third exceeds the second in every shade, e.g.
        // 236, 72, 153 at pink-500.
        GameApp.addColor("pink-100", 252, 231, 243);
        GameApp.addColor("pink-200", 251, 207, 232);
        GameApp.addColor("pink-300", 249, 168, 212);
        GameApp.addColor("pink-400", 244, 114, 182);
        GameApp.addColor("pink-500", 236, 72, 153);
        GameApp.addColor("pink-600", 219, 39, 119);
        GameApp.addColor("pink-700", 190, 24, 93);
        GameApp.addColor("pink-800", 157, 23, 77);
        GameApp.addColor("pink-900", 131, 24, 67);
        GameApp.addColor("pink-950", 74, 9, 34);

        // Rose
        GameApp.addColor("rose-50", 255, 241, 245);
        // Rose keeps the same ordering as pink with a smaller third component, 244, 63, 94 at
        // rose-500.
        GameApp.addColor("rose-100", 255, 228, 230);
        GameApp.addColor("rose-200", 255, 205, 210);
        GameApp.addColor("rose-300", 253, 164, 175);
        GameApp.addColor("rose-400", 251, 113, 133);
        GameApp.addColor("rose-500", 244, 63, 94);
        GameApp.addColor("rose-600", 225, 29, 72);
        GameApp.addColor("rose-700", 190, 18, 60);
        GameApp.addColor("rose-800", 159, 18, 57);
        GameApp.addColor("rose-900", 131, 24, 46);
        // Rose-950 is the 244th and final call; nothing is registered after it.
        GameApp.addColor("rose-950", 69, 10, 23);
    }
}
