/*
 * Three tests feed key strings and their expected text through check(). They cover consonant
 * sequences and vowel signs, vowels at a word start versus after a letter, and how delete and
 * delimiter keys break a pending sequence.
 */
package com.jaldafen.glmobile;

import android.widget.EditText;

import com.jaldafen.glmobile.utils.GujaratiEditBoxSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** GujaratiEditBoxSupport's rules, typed key by key into a box it watches, as on the G2E/G2G tabs. */
@RunWith(RobolectricTestRunner.class)
public class GujaratiTypingTest {

    @Test
    public void keysSequencesAndMatrasTurnIntoGujarati() {
        check("k", "ક", "A", "આ", "D", "ડ", "x", "ક્ષ", "70", "૭૦", "q", "", "a", "અ",
                "kh", "ખ", "gh", "ઘ", "sh", "શ", "Sh", "ષ", "ch", "ચ", "chh", "છ", "aa", "આ", "NG", "ઙ",
                "ka", "કા", "ki", "કિ", "kI", "કી", "ku", "કુ", "ke", "કે", "ko", "કો", "kM", "કં",
                "kai", "કૈ", "kau", "કૌ", "khi", "ખિ", "kam", "કામ", "khbr", "ખબર");
    }

    @Test
    public void vowelKeysGiveLettersAtAWordStartAndSignsAfterLongLetters() {
        check("i", "ઇ", "u", "ઉ", "o", "ઓ", "I", "ઈ", "O", "ઑ", "k i", "ક ઇ", "xa", "ક્ષા");
    }

    @Test
    public void deleteAndDelimitersEndTheSequence() {
        check("ak\bh", "અહ", "ka\bi", "કઇ", "k h", "ક હ", "k a", "ક અ", "k.h", "ક.હ",
                "k|", "ક।", "k^", "ક્", "k:", "કઃ");
    }

    /** Pairs of keys (\b deletes the character before the cursor) and the text they leave. */
    private static void check(String... keysAndText) {
        // Each pair gets a fresh box, so text left over from one case cannot change how the next
        // is rewritten. Inserting at the selection start mimics a keyboard, and the watcher reacts
        // after each single character.
        for (int i = 0; i < keysAndText.length; i += 2) {
            EditText et = new EditText(RuntimeEnvironment.getApplication());
            et.addTextChangedListener(new GujaratiEditBoxSupport(et));
            for (char c : keysAndText[i].toCharArray()) {
                int at = et.getSelectionStart();
                if (c == '\b') {
                    et.getText().delete(at - 1, at);
                } else {
                    et.getText().insert(at, String.valueOf(c));
                }
            }
            // The key string serves as the failure message, so a failing case names its input, for
            // example "kh" when ખ was expected.
            assertEquals(keysAndText[i], keysAndText[i + 1], et.getText().toString());
        }
    }
}
