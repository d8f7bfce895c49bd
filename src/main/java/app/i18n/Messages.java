/*
 * Loads two line-indexed message tables, rsm and xm, from internal UTF-8 files picked by the game
 * language, and returns a line by index, optionally with {n} placeholders filled in. Arguments are
 * first rendered into one of two pools of ten reusable builders; a fill method then copies the
 * pattern into a shared static format builder and returns that builder itself whenever the pattern
 * contains a brace. A returned result is therefore overwritten by the next call that uses the same
 * fill method, so callers must copy it before formatting again. Any lookup or pattern error
 * returns the index as text instead.
 */
package app.i18n;

import app.patrol.GameSettings;
import app.patrol.GameSettings.Language;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.utils.StringBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

public class Messages {
    private final static ArrayList<String> rsmMessages = new ArrayList<String>(4096);
    private final static ArrayList<String> xmMessages = new ArrayList<String>(1024);
    /**
     * Builder n holds the rendered text for placeholder {n}, which caps a call at ten arguments;
     * an eleventh throws ArrayIndexOutOfBoundsException from appendArg, outside the try block, so
     * it reaches the caller.
     */
    private static StringBuilder[] xmArgBuilders = new StringBuilder[10];
    private static final StringBuilder xmFormatBuilder;
    static {
        for (int i = 0, N = xmArgBuilders.length; i < N; i++) {
            xmArgBuilders[i] = new StringBuilder();
        }
        xmFormatBuilder = new StringBuilder();
    }
    private static StringBuilder[] rsmArgBuilders = new StringBuilder[10];
    private static final StringBuilder rsmFormatBuilder;
    static {
        for (int i = 0, N = rsmArgBuilders.length; i < N; i++) {
            rsmArgBuilders[i] = new StringBuilder();
        }
        rsmFormatBuilder = new StringBuilder();
    }

    /**
     * Only the four listed values load anything; any other language leaves the current tables as
     * they are, and a null language throws NullPointerException from the switch.
     */
    public static void loadLanguage() {
        Language language = GameSettings.getLanguage();
        switch (language) {
            case English:
                loadEnglish();
                break;
            case Chineses:
                loadChinese();
                break;
            case Japanese:
                loadJapanese();
                break;
            case Korean:
                loadKorean();
                break;
        }
    }

    public static void loadChinese() {
        loadLines("i18n/rsm_message_zh.properties", rsmMessages);
        loadLines("i18n/xm_message_zh.properties", xmMessages);
    }

    public static void loadEnglish() {
        loadLines("i18n/rsm_message_en.properties", rsmMessages);
        loadLines("i18n/xm_message_en.properties", xmMessages);
    }
    public static void loadJapanese() {
        loadLines("i18n/rsm_message_jp.properties", rsmMessages);
        loadLines("i18n/xm_message_jp.properties", xmMessages);
    }

    public static void loadKorean() {
        loadLines("i18n/rsm_message_ko.properties", rsmMessages);
        loadLines("i18n/xm_message_ko.properties", xmMessages);
    }

    /**
     * With argN 0 any {n} placeholder throws inside fillXmPattern, so such a line yields the index
     * text, while "{{" still collapses to '{'.
     */
    public static CharSequence getMessage(int i) {
        try {
            return fillXmPattern(rsmMessages.get(i), 0);
        } catch (Exception e) {
            return Integer.valueOf(i).toString();
        }
    }

    public static CharSequence getMessage(int i, Object... args) {
        return formatMessage(i, args);
    }

    public static CharSequence formatXmMessage(int i, Object... args) {
        for (int i2 = 0, j = args.length; i2 < j; i2++) {
            appendArg(args[i2], xmArgBuilders[i2]);
        }

        try {
            return fillXmPattern(xmMessages.get(i), args.length);
        } catch (Exception e) {
            e.printStackTrace();
            return Integer.valueOf(i).toString();
        }

    }

    /**
     * The arguments go into the xm builders and the rsm line is filled by fillXmPattern, so this
     * result shares xmFormatBuilder with the xm methods and is overwritten by the next call to any
     * of them.
     */
    public static CharSequence formatMessage(int i, Object... args) {
        for (int i2 = 0, j = args.length; i2 < j; i2++) {
            appendArg(args[i2], xmArgBuilders[i2]);
        }

        try {
            return fillXmPattern(rsmMessages.get(i), args.length);
        } catch (Exception e) {
            return Integer.valueOf(i).toString();
        }

    }

    public static void loadLines(String path, ArrayList<String> list) {
        // Clearing first makes a second load, for example after a language change, replace the
        // table instead of appending to it.
        list.clear();

        Reader reader = Gdx.files.internal(path).reader("UTF-8");
        BufferedReader bufferedReader = new BufferedReader(reader);

        String line = null;
        try {
            for (; ;) {
                line = bufferedReader.readLine();
                if (line != null) {
                    list.add(line);
                } else {
                    return;
                }
            }
        } catch (IOException e) {
            // After an IOException the lines read so far stay in the list, so later indexes fall
            // back to their number.
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(bufferedReader);
        }
    }

    public static CharSequence getXmMessage(int i) {
        try {
            return fillXmPattern(xmMessages.get(i), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return Integer.valueOf(i).toString();
        }
    }

    // Replaces {n} placeholders with the xm argument builders; "{{" stands for a literal '{'
    private static CharSequence fillXmPattern(String pattern, int argN) {
        // A pattern without braces is returned as the same String; the builder is still filled but
        // goes unused.
        CharSequence result = pattern;
        xmFormatBuilder.setLength(0);

        // -1 means outside a placeholder; 0 or more means inside one, holding the digits read so
        // far.
        int argIndex = -1;

        boolean containsPlaceholder = false;

        int length = pattern.length();

        for (int i = 0; i < length; i++) {
            int charAt = pattern.charAt(i);

            if (argIndex < 0) {
                // A doubled brace emits one literal '{' and skips its partner. A lone '}' outside
                // a placeholder is copied as is, since only '{' is special here.
                if (charAt == '{' && i + 1 < length && pattern.charAt(i + 1) == '{') {
                    xmFormatBuilder.append((char) charAt);
                    i++;
                    containsPlaceholder = true;
                } else if (charAt == '{') {
                    argIndex = 0;
                    containsPlaceholder = true;
                }else{
                    xmFormatBuilder.append((char) charAt);
                }
            } else {
                switch (charAt) {
                    case '0': case '1': case '2': case '3': case '4':
                    case '5': case '6': case '7': case '8': case '9':
                    {
                        int v = charAt - '0';
                        // Digits accumulate in decimal: for "{12}", argIndex goes 0, then 1, then
                        // 12.
                        argIndex = (argIndex * 10) + v;
                    }
                    break;
                    case '}':
                    {
                        // The bounds test runs before the empty-index test, so "{}" with argN 0
                        // reports index 0 out of bounds.
                        if (argIndex >= argN) {
                            throw new IllegalArgumentException("Argument index out of bounds: " + argIndex);
                        }
                        // The character just before '}' is '{' only when no digit came between
                        // them, as in "{}".
                        if (pattern.charAt(i - 1) == '{') {
                            throw new IllegalArgumentException("Missing argument index after a left curly brace");
                        }
                        // Do format here
                        if (xmArgBuilders[argIndex] == null) {
                            xmFormatBuilder.append("null");
                        } else {
                            xmFormatBuilder.append(xmArgBuilders[argIndex]);
                        }
                        argIndex = -1;
                    }
                    break;
                    default:
                    {
                        // Letters, spaces or a nested '{' inside a placeholder abort the whole
                        // fill; the public callers turn this into the index string.
                        throw new IllegalArgumentException("Unexpected '" + (char) charAt + "' while parsing argument index");
                    }
                }
            }
        }

        // Let user know if format doesn't have closing '}'
        if (argIndex >= 0) {
            throw new IllegalArgumentException("Unmatched braces in the pattern.");
        }

        if (containsPlaceholder) {
            result = xmFormatBuilder;
        }
        return result;
    }

    /**
     * This follows the same path as getMessage, but prints the stack trace before falling back to
     * the index text.
     */
    public static CharSequence getRsmMessage(int i) {
        try {
            return fillRsmPattern(rsmMessages.get(i), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return Integer.valueOf(i).toString();
        }
    }

    /**
     * This uses the rsm builders and rsmFormatBuilder, so its result survives xm-side calls but
     * not the next rsm fill.
     */
    public static CharSequence formatRsmMessage(int i, Object... args) {
        for (int i2 = 0, j = args.length; i2 < j; i2++) {
            appendArg(args[i2], rsmArgBuilders[i2]);
        }

        try {
            return fillRsmPattern(rsmMessages.get(i), args.length);
        } catch (Exception e) {
            e.printStackTrace();
            return Integer.valueOf(i).toString();
        }
    }

    private static void appendArg(Object arg, StringBuilder argBuilder) {
        // Clearing drops text left from an earlier call that used the same slot. Integer and Long
        // are appended as numbers, and a StringBuilder argument has its content copied. A null
        // argument throws NullPointerException on toString, outside the callers' try blocks.
        argBuilder.setLength(0);
        if (arg instanceof Integer) {
            argBuilder.append((Integer) arg);
        } else if (arg instanceof Long) {
            argBuilder.append((Long) arg);
        } else if (arg instanceof StringBuilder) {
            argBuilder.append((StringBuilder) arg);
        } else {
            argBuilder.append(arg.toString());
        }
    }

    // Replaces {n} placeholders with the rsm argument builders; "{{" stands for a literal '{'
    private static CharSequence fillRsmPattern(String pattern, int argN) {
        // This mirrors fillXmPattern on the separate rsm builders. For example, "Gold: {0} of {1}"
        // with argN 2 and builders "5" and "10" yields "Gold: 5 of 10", and "{{0}" yields "{0}".
        CharSequence result = pattern;
        rsmFormatBuilder.setLength(0);

        int argIndex = -1;

        boolean containsPlaceholder = false;

        int length = pattern.length();

        for (int i = 0; i < length; i++) {
            int charAt = pattern.charAt(i);

            if (argIndex < 0) {
                if (charAt == '{' && i + 1 < length && pattern.charAt(i + 1) == '{') {
                    rsmFormatBuilder.append((char) charAt);
                    i++;
                    containsPlaceholder = true;
                } else if (charAt == '{') {
                    argIndex = 0;
                    containsPlaceholder = true;
                }else{
                    rsmFormatBuilder.append((char) charAt);
                }
            } else {
                switch (charAt) {
                    case '0': case '1': case '2': case '3': case '4':
                    case '5': case '6': case '7': case '8': case '9':
                    {
                        int v = charAt - '0';
                        argIndex = (argIndex * 10) + v;
                    }
                    break;
                    case '}':
                    {
                        if (argIndex >= argN) {
                            throw new IllegalArgumentException("Argument index out of bounds: " + argIndex);
                        }
                        if (pattern.charAt(i - 1) == '{') {
                            throw new IllegalArgumentException("Missing argument index after a left curly brace");
                        }
                        // Do format here
                        if (rsmArgBuilders[argIndex] == null) {
                            rsmFormatBuilder.append("null");
                        } else {
                            rsmFormatBuilder.append(rsmArgBuilders[argIndex]);
                        }
                        argIndex = -1;
                    }
                    break;
                    default:
                        throw new IllegalArgumentException("Unexpected '" + (char) charAt + "' while parsing argument index");
                }
            }
        }

        // Let user know if format doesn't have closing '}'
        if (argIndex >= 0) {
            throw new IllegalArgumentException("Unmatched braces in the pattern.");
        }

        // A "{{" alone also sets the flag, so "a{{b" returns the builder holding "a{b".
        if (containsPlaceholder) {
            result = rsmFormatBuilder;
        }
        return result;
    }


}
