package app.guild.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;
import standin.server.StandInServer;

/** J29 to J36: guilds, their members, help, gifts, reinforcements and resource aid. */
public class GuildJobsTest extends AppTest {
  /** Taps the last actor of the class with this simple name (an unlabelled HUD button). */
  public static void tapActor(Driver d, String simpleName) {
    Actor hit = null;
    for (Actor a : d.actors()) if (a.getClass().getSimpleName().equals(simpleName)) hit = a;
    d.tap(hit);
  }

  /** Taps, as the player does, the last actor that answers with the named listener. */
  static void tapListener(Driver d, String listener) {
    d.tap(find(d, listener));
  }

  static Actor find(Driver d, String listener) {
    Actor hit = null;
    for (Actor a : d.actors()) for (Object l : a.getListeners()) if (l.getClass().getName().endsWith(listener)) hit = a;
    return hit;
  }

  /**
   * Drags the city's building of that class to the screen's middle and taps it, as the player does, until its card with
   * that listener shows clear of the HUD; taps it.
   */
  static void tapCard(Driver d, String building, String listener) {
    for (int tries = 0; tries < 2 && find(d, listener) == null; tries++) {
      for (Actor a : d.actors()) {
        if (!a.getClass().getSimpleName().equals(building)) continue;
        Vector2 v = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
        d.drag(v.x, v.y, 400, 200);
        d.tap(a);
      }
      d.frames(60);
    }
    tapListener(d, listener);
    d.frames(90);
  }

  static Driver city() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.run("waitfor Stronghold", "wait 30");
    return d;
  }

  /** Sets the text of the Android EditText overlay with this id, as the player's typing would. */
  public static void type(Driver d, int id, String text) {
    ((TextView) ((android.app.Activity) com.badlogic.gdx.Gdx.app).findViewById(id)).setText(text);
    d.frames(2);
  }

  @Test
  public void findAndJoinAGuild() throws Exception {
    Driver d = city();
    tapActor(d, "GuildBadgeActor");
    String shown = d.run("waitfor Full House", "wait 60", "tap Full House", "wait 30", "tap Join", "wait 30");
    assertTrue(shown, shown.contains("Could not join Full House."));
    shown = d.run("tap Ravens", "wait 30", "tap Apply", "wait 30");
    assertTrue(shown, shown.contains("Request sent to Ravens."));
    // invite-only Iron Keep's popup offers only Cancel, tapped where it shows by the row (the city's own Cancel buttons
    // share its word); a search with no match says so, and the list still answers
    shown = d.run("tap Iron Keep", "wait 30", "tap 492 394", "wait 30");
    assertTrue(shown, shown.contains("GuildSearchWindow") && !shown.contains("LabelButton \"Cancel\""));
    tapListener(d, "SearchGuildClickListener");
    type(d, com.syvalia.zombie.R.id.search_guild_name, "Owls");
    shown = d.run("tap Done", "tap Search", "wait 60");
    assertTrue(shown, shown.contains("Guild Owls not found."));
    type(d, com.syvalia.zombie.R.id.search_guild_name, "Wolves");
    shown = d.run("tap Search", "wait 60", "tap Wolves", "wait 30", "tap Join", "wait 90");
    assertTrue(shown, shown.contains("GuildPanel") && shown.contains("You joined Wolves!"));
    shown = d.run("tap Overview", "wait 30"); // the first tab keeps its place among six
    assertTrue(shown, shown.contains("Leader, Wolves 1"));
    d.run("back", "wait 60", "back", "wait 60");
    tapActor(d, "GuildBadgeActor");
    shown = d.run("wait 60");
    assertTrue(shown, shown.contains("Members, 13/100"));
  }

  @Test
  public void createAGuildAndChangeItsSettings() throws Exception {
    Driver d = city();
    tapActor(d, "GuildBadgeActor");
    d.run("waitfor Wolves", "wait 60", "tap Create", "wait 60", "tap Enter name", "wait 10");
    type(d, com.syvalia.zombie.R.id.edit_guild_name, "Wolves");
    String shown = d.run("tap Done", "wait 10", "tap Create", "wait 30");
    assertTrue(shown, shown.contains("Could not create guild Wolves."));
    type(d, com.syvalia.zombie.R.id.edit_guild_name, "Owls");
    shown = d.run("wait 10", "tap Create", "wait 90");
    assertTrue(shown, shown.contains("GuildPanel") && shown.contains("Owls, , Leader, Lord") && shown.contains("495"));
    shown = d.run("tap Guild Settings", "wait 60", "tap >", "wait 30"); // Auto Kick's ">", tapped where its arrow shows
    assertTrue(shown, shown.contains("Auto Kick, 3 days"));
    type(d, com.syvalia.zombie.R.id.edit_guild_description, "Night birds");
    shown = d.run("wait 10", "tap Save", "wait 90");
    assertTrue(shown, shown.contains("Done."));
    tapActor(d, "GuildBadgeActor");
    shown = d.run("wait 60", "tap Guild Settings", "wait 60");
    assertTrue(shown, shown.contains("GuildSetupScreen \"Guild Settings\"") && shown.contains("Night birds") && shown.contains("Auto Kick, 3 days"));
  }

  @Test
  public void membersListAndQuit() throws Exception {
    Driver d = city();
    tapActor(d, "GuildBadgeActor");
    d.run("waitfor Wolves", "wait 60", "tap Wolves", "wait 30", "tap Join", "wait 90", "back", "wait 60", "back", "wait 60");
    tapActor(d, "GuildBadgeActor");
    String shown = d.run("wait 60", "tap 337 89", "wait 60");
    assertTrue(shown, shown.contains("Rank 13, Lord") && shown.contains("Wolves 12"));
    shown = d.run("tap Overview", "wait 30");
    assertTrue(shown, shown.contains("Leader, Wolves 1, Power"));
    shown = d.run("tap Leave", "wait 30", "tap Yes", "wait 90");
    assertTrue(shown, shown.contains("You left Wolves.") && shown.contains("windows: []"));
    tapActor(d, "GuildBadgeActor");
    shown = d.run("waitfor Wolves", "wait 10");
    assertTrue(shown, shown.contains("GuildSearchWindow") && shown.contains("Wolves, Open, Members, 12/100"));
  }

  /** J32: a guildless player accepts Iron Keep's invitation from the mailbox. */
  @Test
  public void acceptAnInvitation() throws Exception {
    new com.syvalia.android.MailJobsTest().freshProcess();
    Driver d = city();
    String shown = d.run("tap 10 225", "waitfor Iron Keep", "tap Iron Keep", "waitfor Accept", "tap Accept", "wait 90");
    assertTrue(shown, shown.contains("MessagePopup \"Joined\"") && shown.contains("You joined Iron Keep!"));
  }

  /** The city, where the player creates the guild Owls and opens its join requests. */
  Driver owlsJoinRequests() throws Exception {
    Driver d = city();
    tapActor(d, "GuildBadgeActor");
    d.run("waitfor Wolves", "wait 60", "tap Create", "wait 60", "tap Enter name", "wait 10");
    type(d, com.syvalia.zombie.R.id.edit_guild_name, "Owls");
    d.run("tap Done", "wait 10", "tap Create", "wait 90");
    tapListener(d, "ApprovalWindowClickListener");
    return d;
  }

  /** J31's mistake: the leader of a guild that still has a member cannot disband it. */
  @Test
  public void leaderCannotDisbandAGuildWithMembers() throws Exception {
    Driver d = owlsJoinRequests();
    d.run("wait 90");
    tapListener(d, "SelectClickListener");
    String shown = d.run("wait 60", "back", "wait 60", "tap Disband", "wait 30", "tap Yes", "wait 90");
    assertTrue(shown, shown.contains("Could not disband Owls.") && shown.contains("GuildPanel"));
  }

  @Test
  public void claimAGuildGift() throws Exception {
    Driver d = city();
    tapActor(d, "GuildBadgeActor");
    d.run("waitfor Wolves", "wait 60", "tap Wolves", "wait 30", "tap Join", "wait 90", "back", "wait 60", "back", "wait 60");
    tapActor(d, "GuildBadgeActor");
    String shown = d.run("wait 60", "tap 715 89", "wait 60");
    assertTrue(shown, shown.contains("Rare Gift, From Wolves 1, Expires in"));
    shown = d.run("tap Claim", "wait 30");
    assertTrue(shown, shown.contains("Gifts, 1K, Food Pack, From Wolves 1") && !shown.contains("Rare Gift"));
    shown = d.run("tap 85 89", "wait 30", "tap 715 89", "wait 60");
    assertTrue(shown, !shown.contains("From Wolves 1"));
  }

  @Test
  public void helpAGuildMember() throws Exception {
    Driver d = city();
    tapActor(d, "GuildBadgeActor");
    d.run("waitfor Wolves", "wait 60", "tap Wolves", "wait 30", "tap Join", "wait 90", "back", "wait 60", "back", "wait 60");
    tapActor(d, "GuildBadgeActor");
    String shown = d.run("wait 60", "tap 589 89", "wait 60");
    assertTrue(shown, shown.contains("Wolves 2, Upgrade Barracks to Lv.4") && shown.contains("0/5"));
    shown = d.run("tap Help", "wait 30", "tap 85 89", "wait 30", "tap 589 89", "wait 60");
    assertTrue(shown, shown.contains("Help your guild mates") && !shown.contains("Wolves 2, Upgrade"));
  }

  /**
   * J35 and its mistake: asking costs more gold than the castle has; from the Hall of War the castle's troops go to
   * Wolves 3's request (tapped, March takes none until troops are chosen, Back goes back to the requests), which shows
   * them there, in the guild's list and in its details.
   */
  @Test
  public void reinforceAGuildMateFromTheHallOfWar() throws Exception {
    StandInServer.moreBuildings = new BuildingType[] {BuildingType.HallOfWar};
    try {
      Driver d = city();
      tapActor(d, "GuildBadgeActor");
      d.run("waitfor Wolves", "wait 60", "tap Wolves", "wait 30", "tap Join", "wait 90", "back", "wait 60", "back", "wait 60");
      tapCard(d, "HallOfWarBuilding", "building.HallOfWarClickListener");
      String shown = d.run("tap Start Rally", "wait 30");
      // the gold check's message: a rally costs 2000 gold at the Stronghold's level 1, the castle has 1000
      assertTrue(shown, shown.contains("EnforcementDialog") && shown.contains("Wolves 3, X:10 Y:20, 0/500")
          && shown.contains(app.i18n.Messages.getMessage(2723).toString()));
      tapListener(d, "StopClickListener");
      d.run("wait 90");
      shown = d.run("tap Back", "wait 60"); // the reinforce window's Back brings the Hall of War's requests again
      assertTrue(shown, shown.contains("windows: [EnforcementDialog"));
      tapListener(d, "StopClickListener");
      d.run("wait 90");
      // with no troops chosen the March button takes no tap (BattlePanel.updateSummary): nothing is sent
      tapListener(d, "SendAttackListener");
      assertTrue(!d.run("wait 60").contains("Sent!"));
      tapCard(d, "HallOfWarBuilding", "building.HallOfWarClickListener");
      d.run("tap Rallies", "wait 30");
      tapListener(d, "StopClickListener");
      d.run("wait 90", "tap Max", "wait 10");
      tapListener(d, "SendAttackListener");
      assertTrue(d.run("wait 60").contains("Sent!"));
      tapActor(d, "GuildBadgeActor");
      shown = d.run("wait 60", "tap 211 89", "wait 60");
      assertTrue(shown, shown.contains("Wolves 3, X:10 Y:20, 100/500, Yours: 100"));
      shown = d.run("tap Details", "wait 90");
      assertTrue(shown, shown.contains("EnforcementWindow2") && shown.contains("Lord, Battering Ram, 100"));
    } finally {
      StandInServer.moreBuildings = new BuildingType[0];
    }
  }

  /**
   * J36 and its mistake: at the Marketplace 300 food go to Wolves 4's request (297 arrive, the rest is the tax) and the
   * request still shows them later; the player's own ask for food is listed, and a countdown stands in for a second ask.
   */
  @Test
  public void resourceAidAtTheMarketplace() throws Exception {
    StandInServer.moreBuildings = new BuildingType[] {BuildingType.Marketplace};
    try {
      Driver d = city();
      tapActor(d, "GuildBadgeActor");
      d.run("waitfor Wolves", "wait 60", "tap Wolves", "wait 30", "tap Join", "wait 90", "back", "wait 60", "back", "wait 60");
      tapCard(d, "MarketplaceBuilding", "building.MarketplaceClickListener");
      String shown = d.run("wait 10");
      assertTrue(shown, shown.contains("Wolves 4, X:12 Y:22, Food 0/1K"));
      tapListener(d, "SupplyRowClick");
      assertTrue(d.run("wait 90").contains("SupplyRequestDialog \"Send Resources\""));
      shown = d.run("tap Back", "wait 60"); // the dialog's Back brings the market's list again
      assertTrue(shown, shown.contains("windows: [SupplyDialog"));
      tapListener(d, "SupplyRowClick");
      d.run("wait 90");
      tapListener(d, "ClickShowSendResourceListener");
      type(d, com.syvalia.zombie.R.id.ask_for_resource, "300");
      tapListener(d, "ResourceTransferClickListener");
      shown = d.run("wait 90");
      assertTrue(shown, shown.contains("Sent 297 to Wolves 4.") && shown.contains("4.7K, 5K"));
      tapCard(d, "MarketplaceBuilding", "building.MarketplaceClickListener");
      tapListener(d, "ui.MarketplaceClickListener");
      d.run("wait 90");
      tapListener(d, "ClickActionListener");
      tapListener(d, "SupplyClickListener");
      d.run("wait 90");
      tapCard(d, "MarketplaceBuilding", "building.MarketplaceClickListener");
      shown = d.run("wait 10");
      assertTrue(shown, shown.contains("Lord, X:0 Y:0, Food 0/1K") && shown.contains("Food 297/1K, Food +297")
          && shown.contains("Time Left"));
    } finally {
      StandInServer.moreBuildings = new BuildingType[0];
    }
  }

  /**
   * J32 and its mistake: a new guild's leader approves one of the two guildless castles that ask to join and declines
   * the other, then invites the declined one, who shows as invited so the invite is not offered again; being in a
   * guild, the leader cannot take Iron Keep's invitation from the mailbox.
   */
  @Test
  public void joinRequestsAndInvitations() throws Exception {
    new com.syvalia.android.MailJobsTest().freshProcess(); // the mailbox loads anew: an earlier test's mail stays in the JVM
    Driver d = owlsJoinRequests();
    String shown = d.run("wait 90");
    assertTrue(shown, shown.contains("Nomad, Power, 1000, Raider, Power, 1000, Members: 1/100") && shown.contains("\"Accept\"") && shown.contains("\"Reject\""));
    tapListener(d, "SelectClickListener");
    d.run("wait 60");
    tapListener(d, "RemoveClickListener");
    shown = d.run("wait 60", "back", "wait 60");
    assertTrue(shown, shown.contains("Members, 2/100") && !shown.contains("Raider") && shown.contains("LabelButton \"Invite\""));
    tapListener(d, "guild.ui.PanelClickListener");
    d.run("wait 90");
    tapListener(d, "SearchPlayerClickListener");
    type(d, com.syvalia.zombie.R.id.search_player_name, "qqq");
    shown = d.run("tap Search", "wait 60");
    assertTrue(shown, shown.contains("No players found.") && !shown.contains("Nomad"));
    type(d, com.syvalia.zombie.R.id.search_player_name, "nomad");
    d.run("tap Done", "tap Search", "wait 60", "tap Nomad", "wait 30");
    tapListener(d, "ResetClickListener2");
    shown = d.run("wait 60", "tap Nomad", "wait 30");
    assertTrue(shown, shown.contains("Invited Nomad.") && shown.contains("Nomad, Friend, Power, 1000, No guild"));
    tapListener(d, "ErrorClickListener");
    assertTrue(d.run("wait 30").contains("Could not invite Nomad."));
    shown = d.run("back", "wait 60", "tap 10 225", "waitfor Iron Keep", "tap Iron Keep", "waitfor Accept", "tap Accept", "wait 90");
    assertTrue(shown, shown.contains("Iron Keep: already in a guild!"));
  }
}
