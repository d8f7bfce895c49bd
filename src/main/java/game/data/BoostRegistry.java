/*
 * Keeps the boost table in two static maps, one keyed by each record's getPower value and one by
 * BoostType, and turns a boost record plus an amount into display text. A record must be
 * registered before any lookup or text method uses it, because the text methods use the looked-up
 * record without a null check. clearAll empties both maps together.
 */
package game.data;

import app.config.table.BoostInfo2;
import app.i18n.Messages;
import app.support.TextFormatter;

import com.syvalia.protobuf.BoostType;

import java.util.HashMap;

public class BoostRegistry {

    public static HashMap<Integer, BoostInfo2> boostsById = new HashMap<>(64);
    public static HashMap<BoostType, BoostInfo2> boostsByType = new HashMap<>(64);

    public static void clearAll() {
        boostsById.clear();
        boostsByType.clear();
    }

    /**
     * Label message ids run on from 362, so idx 1 reads message 362 and idx 3 reads message 364.
     */
    public static CharSequence getBoostLabel(int idx) {
        return Messages.getMessage(362 + idx - 1);
    }

    public static CharSequence getBoostLabelByType(BoostType boostType) {
        BoostInfo2 boostInfo = getBoostByType(boostType);
        return getBoostLabel(boostInfo.getDuration());
    }

    /**
     * A later record with the same power replaces the earlier one in boostsById.
     */
    public static void register(BoostInfo2 boost) {
        boostsById.put(boost.getPower(), boost);
        /** 相同类型的boost会覆盖原来的值 */
        boostsByType.put(boost.getType(), boost);
    }

    public static CharSequence getBoostValueText(int power, long percent) {

        BoostInfo2 boost = boostsById.get(power);
        return formatValue(boost.getRange(), percent);
    }

    public static BoostInfo2 getBoostById(int id) {
        return boostsById.get(id);
    }

    public static BoostInfo2 getBoostByType(BoostType boostType) {
        return boostsByType.get(boostType);
    }

    public static CharSequence getBoostValueTextByType(BoostType boostType, long value) {

        BoostInfo2 boost = boostsByType.get(boostType);
        return formatValue(boost.getRange(), value);
    }

    /**
     * Flags 3 and 4 negate the value before formatting, so flag 3 with value 5 formats -5 as a
     * percent. Any flag outside 1..4 yields an empty string.
     */
    public static CharSequence formatValue(int flag, long value) {

        switch (flag) {
            case 1:         // +x%
                return TextFormatter.formatSignedPercent(value);

            case 2:         // +x
                return TextFormatter.formatSignedLong(value);

            case 3:         // -x%
                return TextFormatter.formatSignedPercent(-value);

            case 4:         // -x
                return TextFormatter.formatSignedLong(-value);
        }

        return "";
    }
}
