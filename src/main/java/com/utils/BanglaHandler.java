package com.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns Unicode Bengali into the SutonnyMJ (Bijoy) encoding, for Android versions that cannot
 * shape Bengali: each glyph stands at an ASCII/Latin-1 code, and the text is in visual order.
 */
public class BanglaHandler {
	private static final String CONSONANTS = "কখগঘঙচছজঝঞটঠডঢণতথদধনপফবভমযরলশষসহ\u09DC\u09DD\u09DF";
	/** Vowel signs drawn before their consonant; the rest of their code follows it. */
	private static final String PRE_BASE_SIGNS = "িেৈোৌ";
	private static final Map<Character, String> CODES = new HashMap<Character, String>();
	static {
		String pairs = "অA আAv ইB ঈC উD ঊE ঋF এG ঐH ওI ঔJ কK খL গM ঘN ঙO চP ছQ জR ঝS ঞT টU ঠV ডW ঢX ণY তZ থ_ দ` ধa নb পc ফd বe ভf মg যh রi লj শk ষl সm হn \u09DCo \u09DDp \u09DFq ৎr ংs ঃt ঁu"
				+ " াv িw ীx ুy ূ~ ৃ\u2026 ে\u2021 ৈ\u02C6 ো\u2021v ৌ\u2021\u0160 ্& ০0 ১1 ২2 ৩3 ৪4 ৫5 ৬6 ৭7 ৮8 ৯9 ।| ॥||";
		for (String pair : pairs.split(" ")) {
			CODES.put(pair.charAt(0), pair.substring(1));
		}
	}

	public static String formatToDisplay(String text) {
		// The nukta letters are read in their one-character form.
		text = text.replace("ড\u09BC", "\u09DC").replace("ঢ\u09BC", "\u09DD").replace("য\u09BC", "\u09DF");
		StringBuilder out = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			// A reph (র + hasanta on a consonant) is drawn after the cluster that it sits on.
			boolean reph = text.startsWith("র্", i) && isConsonant(text, i + 2);
			int start = reph ? i + 2 : i;
			if (!isConsonant(text, start)) {
				out.append(code(text.charAt(i)));
				i++;
				continue;
			}
			int end = start + 1;
			while (text.startsWith("্", end) && isConsonant(text, end + 1)) {
				end += 2;
			}
			String cluster = "";
			for (int k = start; k < end; k++) {
				cluster += code(text.charAt(k));
			}
			if (reph) {
				cluster += "\u00A9";
			}
			if (end < text.length() && PRE_BASE_SIGNS.indexOf(text.charAt(end)) >= 0) {
				String sign = code(text.charAt(end));
				cluster = sign.charAt(0) + cluster + sign.substring(1);
				end++;
			}
			out.append(cluster);
			i = end;
		}
		return out.toString();
	}

	private static boolean isConsonant(String text, int index) {
		return index < text.length() && CONSONANTS.indexOf(text.charAt(index)) >= 0;
	}

	private static String code(char c) {
		String code = CODES.get(c);
		return code == null ? String.valueOf(c) : code;
	}
}
