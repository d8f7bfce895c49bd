/*
 * Holds two static lookup tables that map enum ordinals to fixed case numbers: MemberAction
 * constants to 1 through 6, and GuildTitle constants to 1 through 4. A switch on these numbers
 * keeps its meaning even if the enums' declaration order changes.
 */
package app.guild.ui;

import com.syvalia.protobuf.GuildTitle;

class GuildTitleSwitchMap2 {
    /**
     * Sized from values().length, so every current ordinal indexes inside the array. Any ordinal
     * not assigned below reads as 0.
     */
    static final int[] $SwitchMap$app$guild$ui$GuildMemberPanel$ActionMenu$Action = new int[GuildMemberPanel.MemberActionMenu.MemberAction.values().length];
    static final int[] $SwitchMap$com$syvalia$protobuf$GuildTitle;

    static {
        // Each assignment sits in its own try block, so a constant missing at runtime raises
        // NoSuchFieldError. That error is swallowed, the slot stays 0, and the remaining entries
        // are still filled.
        try {
            $SwitchMap$app$guild$ui$GuildMemberPanel$ActionMenu$Action[GuildMemberPanel.MemberActionMenu.MemberAction.demotion.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$app$guild$ui$GuildMemberPanel$ActionMenu$Action[GuildMemberPanel.MemberActionMenu.MemberAction.promotion.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$app$guild$ui$GuildMemberPanel$ActionMenu$Action[GuildMemberPanel.MemberActionMenu.MemberAction.kickout.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$app$guild$ui$GuildMemberPanel$ActionMenu$Action[GuildMemberPanel.MemberActionMenu.MemberAction.transfer_leader_ship.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$app$guild$ui$GuildMemberPanel$ActionMenu$Action[GuildMemberPanel.MemberActionMenu.MemberAction.mail.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$app$guild$ui$GuildMemberPanel$ActionMenu$Action[GuildMemberPanel.MemberActionMenu.MemberAction.none.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        // The second table is created separately and sized the same way, from the current
        // GuildTitle constants.
        $SwitchMap$com$syvalia$protobuf$GuildTitle = new int[GuildTitle.values().length];

        try {
            $SwitchMap$com$syvalia$protobuf$GuildTitle[GuildTitle.leader.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$GuildTitle[GuildTitle.coleader.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$GuildTitle[GuildTitle.elder.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$GuildTitle[GuildTitle.newbie.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
