package app.guild.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;

/** J29 to J36: guilds, their members, help, gifts, reinforcements and resource aid. */
public class GuildJobsTest extends AppTest {
  /** Taps the last actor of the class with this simple name (an unlabelled HUD button). */
  static void tapActor(Driver d, String simpleName) {
    Actor hit = null;
    for (Actor a : d.actors()) if (a.getClass().getSimpleName().equals(simpleName)) hit = a;
    // fired at the actor itself: with the test's stand-in textures some HUD buttons lie past the screen edge
    d.press(hit);
  }

  static Driver city() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    return d;
  }

  /** Sets the text of the Android EditText overlay with this id, as the player's typing would. */
  static void type(Driver d, int id, String text) {
    ((TextView) ((android.app.Activity) com.badlogic.gdx.Gdx.app).findViewById(id)).setText(text);
    d.frames(2);
  }

  @Test
  public void findAndJoinAGuild() throws Exception {
    Driver d = city();
    tapActor(d, "GuildBadgeActor");
    String shown = d.run("waitfor Full House", "wait 60", "tap Full House", "wait 30", "tap Apply", "wait 30");
    assertTrue(shown, shown.contains("Could not join Full House."));
    shown = d.run("tap Ravens", "wait 30", "tap Apply", "wait 30");
    assertTrue(shown, shown.contains("Request sent to Ravens."));
    shown = d.run("tap Wolves", "wait 30", "tap Apply", "wait 90");
    assertTrue(shown, shown.contains("GuildPanel") && shown.contains("You joined Wolves!"));
    d.run("back", "wait 60");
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
    String shown = d.run("wait 10", "tap Create", "wait 30");
    assertTrue(shown, shown.contains("Could not create guild Wolves."));
    type(d, com.syvalia.zombie.R.id.edit_guild_name, "Owls");
    shown = d.run("wait 10", "tap Create", "wait 90");
    assertTrue(shown, shown.contains("GuildPanel") && shown.contains("Owls, , Leader, Lord") && shown.contains("495"));
    d.run("tap Send", "wait 60");
    type(d, com.syvalia.zombie.R.id.edit_guild_description, "Night birds");
    shown = d.run("wait 10", "tap Close", "wait 90");
    assertTrue(shown, shown.contains("Done."));
    tapActor(d, "GuildBadgeActor");
    shown = d.run("wait 60", "tap Send", "wait 60");
    assertTrue(shown, shown.contains("GuildSetupScreen") && shown.contains("Night birds"));
  }

  @Test
  public void membersListAndQuit() throws Exception {
    Driver d = city();
    tapActor(d, "GuildBadgeActor");
    d.run("waitfor Wolves", "wait 60", "tap Wolves", "wait 30", "tap Apply", "wait 90", "back", "wait 60", "back", "wait 60");
    tapActor(d, "GuildBadgeActor");
    String shown = d.run("wait 60", "tap 337 89", "wait 60");
    assertTrue(shown, shown.contains("Rank 13, Lord") && shown.contains("Wolves 12"));
    shown = d.run("tap Overview", "wait 30", "tap Leave", "wait 30", "tap Yes", "wait 90");
    assertTrue(shown, shown.contains("Got Wolves.") && shown.contains("windows: []"));
    tapActor(d, "GuildBadgeActor");
    shown = d.run("waitfor Wolves", "wait 10");
    assertTrue(shown, shown.contains("GuildSearchWindow") && shown.contains("Wolves, Open, Members, 12/100"));
  }

  @Test
  public void claimAGuildGift() throws Exception {
    Driver d = city();
    tapActor(d, "GuildBadgeActor");
    d.run("waitfor Wolves", "wait 60", "tap Wolves", "wait 30", "tap Apply", "wait 90", "back", "wait 60", "back", "wait 60");
    tapActor(d, "GuildBadgeActor");
    String shown = d.run("wait 60", "tap 715 89", "wait 60");
    assertTrue(shown, shown.contains("Rare Gift, From Wolves 1, Expires in"));
    shown = d.run("tap Claim", "wait 30");
    assertTrue(shown, shown.contains("Gifts, food, Watchtower, From Wolves 1") && !shown.contains("Rare Gift"));
    shown = d.run("tap 85 89", "wait 30", "tap 715 89", "wait 60");
    assertTrue(shown, !shown.contains("From Wolves 1"));
  }

  @Test
  public void helpAGuildMember() throws Exception {
    Driver d = city();
    tapActor(d, "GuildBadgeActor");
    d.run("waitfor Wolves", "wait 60", "tap Wolves", "wait 30", "tap Apply", "wait 90", "back", "wait 60", "back", "wait 60");
    tapActor(d, "GuildBadgeActor");
    String shown = d.run("wait 60", "tap 589 89", "wait 60");
    assertTrue(shown, shown.contains("Wolves 2, Upgrade") && shown.contains("0/5"));
    shown = d.run("tap Activate", "wait 30", "tap 85 89", "wait 30", "tap 589 89", "wait 60");
    assertTrue(shown, shown.contains("Help your guild mates") && !shown.contains("Wolves 2, Upgrade"));
  }
}
