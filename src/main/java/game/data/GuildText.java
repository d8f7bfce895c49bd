/*
 * Maps guild enums and settings to localized text and tables. Entry policies and titles map to
 * message ids, and each title maps to the next rank up or down. The guild's auto-kick day count
 * and its location, both read from GameSync.guildState, become indexes into fixed option tables.
 * Lookups that find no match return an empty string or index 0 rather than failing.
 */
package game.data;

import app.city.GameSync;
import app.i18n.Messages;

import com.syvalia.protobuf.EntryPolicy;
import com.syvalia.protobuf.GuildTitle;

public class GuildText
{
    /**
     * Runs parallel to durationTextIds: entry i is shown with message durationTextIds[i], and
     * index 0 (-1) is also the fallback.
     */
    public static int [] durationOptionsDays = {
            -1,
             3,
            7,
            30
    };

    public static int durationTextIds [] = {
            2856,
            2857,
            2858,
            2859,
    };

    /**
     * A null policy makes the switch throw NullPointerException. Constants with no case give an
     * empty string.
     */
    public static CharSequence getEntryPolicyText(EntryPolicy policy) {
        switch (policy) {
            case applicant:
                return Messages.getMessage(1269);

            case everyone:
                return Messages.getMessage(1268);

            case noone:
                return Messages.getMessage(1270);
        }

        return "";
    }

    public static CharSequence getGuildTitleText(GuildTitle title) {
        switch (title) {
            case leader:
                return Messages.getMessage(1271);

            case coleader:
                return Messages.getMessage(1272);

            case elder:
                return Messages.getMessage(1273);

            case newbie:
                return Messages.getMessage(1274);
        }

        return "";
    }

    public static CharSequence getGuildTitleTextByValue(int title) {
        return getGuildTitleText(GuildTitle.fromValue(title));
    }

    /**
     * Unlike getGuildTitleText, this reads through getRsmMessage and treats a null title like
     * newbie.
     */
    public static CharSequence getGuildTitleLabel(GuildTitle title) {

        if (title == null) {
            return Messages.getRsmMessage(1274);
        }

        switch (title) {
            case leader:
                return Messages.getRsmMessage(1271);

            case coleader:
                return Messages.getRsmMessage(1272);

            case elder:
                return Messages.getRsmMessage(1273);

            case newbie:
                return Messages.getRsmMessage(1274);
        }

        return "";
    }

    /**
     * Newbie rises to elder and elder rises to coleader. Leader and coleader have no higher rank,
     * so they get null.
     */
    public static GuildTitle getPromotionTarget(GuildTitle empr) {

        GuildTitle oprd = null;
        switch (empr) {

            case leader:
            case coleader:
                break;

            case elder:
                oprd = GuildTitle.coleader;
                break;

            case newbie:
                oprd = GuildTitle.elder;
                break;
        }

        return oprd;
    }

    /**
     * Coleader drops to elder and elder drops to newbie. Leader and newbie get null.
     */
    public static GuildTitle getDemotionTarget(GuildTitle empr) {

        GuildTitle oprd = null;
        switch (empr) {

            case leader:
                break;

            case coleader:
                oprd = GuildTitle.elder;
                break;

            case elder:
                oprd = GuildTitle.newbie;
                break;
        }

        return oprd;
    }

    private static final String [] languageNames = {
            "Global",
            "English",
            "France",
            "Germany",
            "Spanish",
            "Russian",
            "Janpanese",
            "Portuguese",
            "Arabian",
    };

    public static final int languageCount = languageNames.length;

    public static String getLanguageName(int index) {

        if (index < 0 || index >= languageNames.length) {
            return "";
        }

        return languageNames[index];
    }

    /**
     * An auto-kick value of 7 returns index 2. A value not in the table returns 0.
     */
    public static int findDurationIndex() {

        int duration = GameSync.guildState.getAutoKickDay();

        for (int i = 0; i < durationOptionsDays.length; i++) {

            if (duration == durationOptionsDays[i]) {
                return i;
            }
        }

        return 0;
    }

    public static CharSequence getCurrentDurationText() {
        int idx = findDurationIndex();
        return Messages.getMessage(durationTextIds[idx]);
    }

    /**
     * String.equals only matches a String argument with the same characters, so any other
     * CharSequence falls through to index 0.
     */
    public static int findLanguageIndex(CharSequence language) {

        for (int i = 0; i < languageNames.length; i++) {
            if (languageNames[i].equals(language)) {
                return i;
            }
        }

        return 0;
    }

    public static int getCurrentLanguageIndex() {
        return findLanguageIndex(GameSync.guildState.getLocation());
    }
}
