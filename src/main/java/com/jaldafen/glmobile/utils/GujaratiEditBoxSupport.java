/*
 * Turns Latin keys typed into an EditText into Gujarati script as the user types, by listening as
 * a TextWatcher. onTextChanged takes the one character inserted at the cursor and tries three
 * things in order: join it with the previous key into a pair from doubleChar, join it with the
 * last vowel key into a sign from matraChar, or map it alone through changeString. replaceString
 * then rewrites the whole field and puts the cursor back. Three StringBuilders carry pending keys
 * from one call to the next, so the output depends on key order. A backspace or a delimiter clears
 * them.
 */
package com.jaldafen.glmobile.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.util.HashMap;

public class GujaratiEditBoxSupport implements TextWatcher {
    EditText et;
    private static final String TAG = "GujaratiEditBoxSupport";

    /**
     * These tables are static, so every instance shares them, and each constructor replaces and
     * refills all four.
     */
    private static HashMap<String, String> singleChar;
    private static HashMap<String, String> doubleChar;
    private static HashMap<String, String> delimtrChar;
    private static HashMap<String, String> matraChar;
    /**
     * Holds the letter key or keys waiting to pair with the next key, for example "k" so that a
     * following "h" can form "kh".
     */
    private StringBuilder singleSB = new StringBuilder();
    /**
     * Set to the matched pair when a doubleChar entry is used.
     */
    private StringBuilder doubleSB = new StringBuilder();
    /**
     * Holds the last vowel key, so a second key can form a two-letter sign such as "ai".
     */
    private StringBuilder matraSB = new StringBuilder();

    private String modifiedString = "";

    private int selectionLength = 0;

    /**
     * Set only while replaceString calls setText, so the listener ignores its own edit.
     */
    private boolean replacing = false;

    public GujaratiEditBoxSupport(EditText et) {
        singleChar = new HashMap<>();
        delimtrChar = new HashMap<>();
        doubleChar = new HashMap<>();
        matraChar = new HashMap<>();
        MapCharacter();
        this.et = et;
    }

    /**
     * Rebuilds the whole field from the text before the key, the converted text and the text after
     * it, then puts the cursor right after the inserted text. Parameter s is unused. The setText
     * call fires onTextChanged again, which skips it while replacing is set.
     */
    public void replaceString(String beforeS, String s, String s1, String afterS) {
        modifiedString = beforeS + s1 + afterS;
        selectionLength = beforeS.length() + s1.length();
        Log.d(TAG, "Conversion is: " + modifiedString);
        replacing = true;
        try {
            et.setText(modifiedString);
            et.setSelection(beforeS.length() + s1.length());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The catch swallows any failure, so this reset always runs and later keystrokes are still
        // handled.
        replacing = false;
    }

    // this method will do actual conversion(character to word) and help to
    // manage StringBuilder data
    public String changeString(String s) {
        // Returns the mapped text for a key, or null when no table has it. Along the way it
        // updates the buffers that the next key combines with.
        String ret = null;

        // A key counts as a delimiter only when it maps to a non-empty value. Delimiters clear all
        // three buffers, so nothing typed before them joins with what follows.
        if (delimtrChar.get(s) == null || delimtrChar.get(s).equals("")) {
            singleSB.append(s);
            if (matraChar.get(s) != null) {
                // After the append, a length of 2 or more means a letter was pending or the key
                // itself has two letters, so the dependent sign is returned. Example: "k" then "a"
                // gives the consonant plus its "a" sign, while "a" after a space gives the
                // standalone vowel from singleChar.
                if (singleSB.length() >= 2) {
                    singleSB.delete(0, singleSB.length());
                    doubleSB.delete(0, doubleSB.length());
                    ret = matraChar.get(s);
                } else {
                    matraSB.delete(0, matraSB.length());
                    ret = singleChar.get(s);
                }
            } else {
                // For a key that is not a vowel, singleSB is reset to just this key so the next
                // key can try to form a pair with it.
                singleSB.delete(0, singleSB.length());
                singleSB.append(s);
                matraSB.delete(0, matraSB.length());
                ret = singleChar.get(s);
            }
        } else {
            singleSB.delete(0, singleSB.length());
            doubleSB.delete(0, doubleSB.length());
            matraSB.delete(0, matraSB.length());
            ret = delimtrChar.get(s);
        }

        return ret;
    }

    /**
     * Fills the four lookup tables. A repeated put keeps the last value. Keys "q" and "Q" map to
     * an empty string, so typing them removes the typed letter. doubleChar keys are matched
     * against singleSB plus the new key, so they can have three letters, as "chh" does after "ch".
     */
    public void MapCharacter() {
        singleChar.put("a", "\u0A85");
        singleChar.put("b", "\u0AAC");
        singleChar.put("c", "\u0A9A");
        singleChar.put("d", "\u0AA6");
        singleChar.put("e", "\u0A8F");
        singleChar.put("f", "\u0AAB");
        singleChar.put("g", "\u0A97");
        singleChar.put("h", "\u0AB9");
        singleChar.put("i", "\u0A87");
        singleChar.put("i", "\u0A87"); // small ‘i’
        singleChar.put("j", "\u0A9C");
        singleChar.put("k", "\u0A95");
        singleChar.put("l", "\u0AB2");
        singleChar.put("m", "\u0AAE");
        singleChar.put("n", "\u0AA8");
        singleChar.put("o", "\u0A93");
        singleChar.put("o", "\u0A93"); // small ‘o
        singleChar.put("p", "\u0AAA");
        singleChar.put("q", "");
        singleChar.put("r", "\u0AB0");
        singleChar.put("s", "\u0AB8");
        singleChar.put("t", "\u0AA4");
        singleChar.put("u", "\u0A89");
        singleChar.put("u", "\u0A89"); // small ‘u’
        singleChar.put("v", "\u0AB5");
        singleChar.put("w", "\u0AB5");
        singleChar.put("x", "\u0A95\u0ACD\u0AB7");
        singleChar.put("y", "\u0AAF");
        singleChar.put("z", "\u0A9D");
        // Starts here is a Capital.
        singleChar.put("A", "\u0A86");
        singleChar.put("B", "\u0AAC");
        singleChar.put("C", "\u0A9A");
        singleChar.put("D", "\u0AA1");
        singleChar.put("E", "\u0A8D");
        singleChar.put("F", "\u0AAB");
        singleChar.put("G", "\u0A97");
        singleChar.put("H", "\u0A83");
        singleChar.put("I", "\u0A88");
        singleChar.put("I", "\u0A88"); // * capital ’I’
        singleChar.put("J", "\u0A9C");
        singleChar.put("K", "\u0A95");
        singleChar.put("L", "\u0AB3");
        singleChar.put("M", "\u0A82");
        singleChar.put("N", "\u0AA3");
        singleChar.put("O", "\u0A91");
        singleChar.put("O", "\u0A91"); // capital ’O’
        singleChar.put("P", "\u0AAA");
        singleChar.put("Q", "");
        singleChar.put("R", "\u0AB0");
        singleChar.put("S", "\u0AB6");
        singleChar.put("T", "\u0A9F");
        singleChar.put("U", "\u0A8A");
        singleChar.put("V", "\u0AB5");
        singleChar.put("W", "\u0AB5");
        singleChar.put("X", "\u0A95\u0ACD\u0AB7");
        singleChar.put("Y", "\u0AAF");
        singleChar.put("Z", "\u0A9D");
        // Digits
        singleChar.put("1", "\u0AE7");
        singleChar.put("2", "\u0AE8");
        singleChar.put("3", "\u0AE9");
        singleChar.put("4", "\u0AEA");
        singleChar.put("5", "\u0AEB");
        singleChar.put("6", "\u0AEC");
        singleChar.put("7", "\u0AED");
        singleChar.put("8", "\u0AEE");
        singleChar.put("9", "\u0AEF");
        singleChar.put("0", "\u0AE6");


        // Entries that map a key to itself leave the field unchanged, because onTextChanged skips
        // the rewrite when the result equals the key. They still clear the buffers.
        delimtrChar.put(" ", " ");
        delimtrChar.put("!", "!");
        delimtrChar.put("@", "@");
        delimtrChar.put("#", "#");
        delimtrChar.put("$", "$");
        delimtrChar.put("%", "%");
        delimtrChar.put("^", "\u0ACD");
        delimtrChar.put("&", "\u0ABD");
        delimtrChar.put("(", "(");
        delimtrChar.put(")", ")");
        delimtrChar.put("~", "~");
        delimtrChar.put("`", "`");
        delimtrChar.put("_", "_");
        delimtrChar.put("=", "=");
        delimtrChar.put("{", "{");
        delimtrChar.put("}", "}");
        delimtrChar.put("|", "\u0964");
        delimtrChar.put(":", "\u0A83");
        delimtrChar.put("\"", "\"");
        delimtrChar.put("<", "<");
        delimtrChar.put(">", ">");
        delimtrChar.put("?", "?");
        delimtrChar.put("+", "+");
        delimtrChar.put("-", "-");
        delimtrChar.put("[", "[");
        delimtrChar.put("]", "]");
        delimtrChar.put("\\", "\\");
        delimtrChar.put(";", ";");
        delimtrChar.put("'", "'");
        delimtrChar.put(",", ",");
        delimtrChar.put(".", ".");
        delimtrChar.put("/", "/");

        doubleChar.put("aa", "\u0A86");
        doubleChar.put("ai", "\u0A90");
        doubleChar.put("ao", "\u0A93");
        doubleChar.put("aO", "\u0A91");
        doubleChar.put("au", "\u0A94");
        doubleChar.put("ou", "\u0A94");
        doubleChar.put("ee", "\u0A88");
        doubleChar.put("oo", "\u0A8A");
        doubleChar.put("uu", "\u0A89");
        doubleChar.put("NG", "\u0A99");
        doubleChar.put("OM", "\u0AD0");
        doubleChar.put("+~", "\u5350");
        doubleChar.put("Rs", "\u20B9");
        doubleChar.put("RU", "\u0A8B");
        doubleChar.put("||", "\u0965");
        doubleChar.put("NY", "\u0A9E");
        doubleChar.put("sh", "\u0AB6");
        doubleChar.put("Gy", "\u0A9C\u0ACD\u0A9E");
        doubleChar.put("kh", "\u0A96");
        doubleChar.put("gh", "\u0A98");
        doubleChar.put("Ch", "\u0A9B");
        doubleChar.put("chh", "\u0A9B");
        doubleChar.put("ch", "\u0A9A");
        doubleChar.put("jh", "\u0A9D");
        doubleChar.put("Th", "\u0AA0");
        doubleChar.put("Dh", "\u0AA2");
        doubleChar.put("th", "\u0AA5");
        doubleChar.put("dh", "\u0AA7");
        doubleChar.put("ph", "\u0AAB");
        doubleChar.put("bh", "\u0AAD");
        doubleChar.put("sh", "\u0AB6");
        doubleChar.put("Sh", "\u0AB7");
        doubleChar.put("ru", "\u0AC3");
        doubleChar.put("ksh", "\u0A95\u0ACD\u0AB7"); // this is special
        // character supported by Gujarati

        matraChar.put("a", "\u0ABE"); // matra ’a’
        matraChar.put("A", "\u0ABE");
        matraChar.put("i", "\u0ABF"); // matra ’i’
        matraChar.put("I", "\u0AC0"); // matra ’I’
        matraChar.put("u", "\u0AC1");// matra ’u’
        matraChar.put("U", "\u0AC2");
        matraChar.put("e", "\u0AC7"); // matra ’e’
        matraChar.put("E", "\u0AC5");
        matraChar.put("o", "\u0ACB"); // matra ’o’
        matraChar.put("O", "\u0AC9");
        // Two-letter keys are matched against matraSB plus the new key. So "i" typed after "ka"
        // swaps the sign just inserted for the "ai" sign.
        matraChar.put("ai", "\u0AC8");
        matraChar.put("au", "\u0ACC");
        matraChar.put("aa", "\u0ABE");
        matraChar.put("oo", "\u0AC2");
        matraChar.put("ee", "\u0AC0");

        matraChar.put("*", "\u0ABC"); // nukta

        matraChar.put("M", "\u0A82");
        matraChar.put("M~", "\u0A81"); // used for chandrabindu
        matraChar.put("RU", "\u0AC4");
        matraChar.put("Ru", "\u0AC3");
        matraChar.put("Ru", "\u0AC3");
        matraChar.put("ru", "\u0AC3");
        matraChar.put("R", "\u0ACD\u0AB0"); // halant x rakago
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String typed = charSequence.toString();
        // Only edits that change the length are handled; the re-entrant call made by setText is
        // skipped, so it can't clear the buffers that the next key combines with.
        if (before != count && !replacing) {
            // Clearing the buffers here stops the next key from joining with text that has just
            // been deleted.
            if (before == 1 && count == 0) { // backspace entered
                singleSB.delete(0, singleSB.length());
                doubleSB.delete(0, doubleSB.length());
                matraSB.delete(0, matraSB.length());
            } else {
                if ((before - count) != 1 && typed.trim().length() > 0) {
                    Log.d(TAG, "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
                    Log.d(TAG, "start=" + start + " before=" + before + " count=" + count);
                    String p = "";
                    String n = "";
                    try {
                        p = typed.substring(0, start);
                    } catch (Exception e) {

                    }
                    try {
                        // This throws when start + 1 passes the end of the text; the catch then
                        // leaves n empty.
                        n = typed.substring(start + 1, typed.length());
                    } catch (Exception e) {

                    }
                    try {
                        // Only the character at start is read, so this logic assumes exactly one
                        // character was inserted there.
                        typed = typed.substring(start, start + 1);
                        // The locals singleChar, doubleChar and matraChar hide the static maps of
                        // the same names, which is why the map lookups below go through this.
                        String singleChar = typed;
                        // At position 0 there is no earlier character to combine with, so only the
                        // single-key mapping is tried.
                        if (start >= 1) {
                            String doubleChar = singleSB.toString() + typed;
                            String matraChar = matraSB.toString() + typed;
                            if (this.doubleChar.get(doubleChar) != null) {
                                doubleSB.delete(0, doubleSB.length());
                                doubleSB.append(singleSB.toString()).append(typed);
                                String convert = this.doubleChar.get(doubleChar);
                                // Drops the last character of p, which the previous key produced,
                                // and puts the pair in its place. Example: "k" then "h" replaces
                                // the "k" letter with the "kh" letter, and singleSB becomes "kh",
                                // so a third "h" can then match "chh" after "ch".
                                replaceString(p.substring(0, p.length() - 1), doubleChar, convert, n);
                                singleSB.append(singleChar);
                            } else if (this.matraChar.get(matraChar) != null) {
                                matraSB.delete(0, matraSB.length());
                                matraSB.append(typed);
                                String convertTo = changeString(matraChar);
                                try {
                                    // For a one-key sign nothing is removed from p. For a two-key
                                    // sign such as "ai" one character is removed, which is the
                                    // sign the previous key inserted.
                                    replaceString(p.substring(0, p.length() - (matraChar.length() - 1)), matraChar, convertTo, n);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String s = changeString(singleChar);
                                if (s != null) {
                                    // The rewrite is skipped when the key maps to itself, as a
                                    // space does, which saves a setText and a cursor reset.
                                    if (!singleChar.equals(s))
                                        replaceString(p, singleChar, s, n);
                                } else {
                                    // A null result means the key is in no table. The typed
                                    // character stays as it is, and the buffer is cleared so it
                                    // does not pair with the next key.
                                    singleSB.delete(0, singleSB.length());
                                }
                            }
                        } else {
                            String s = changeString(singleChar);
                            if (s != null) {
                                if (!singleChar.equals(s))
                                    replaceString(p, singleChar, s, n);
                            } else {
                                singleSB.delete(0, singleSB.length());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
