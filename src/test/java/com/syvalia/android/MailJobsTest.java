package com.syvalia.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import app.city.GameSync;
import app.city.MailState;
import app.guild.ui.GuildJobsTest;
import com.badlogic.gdx.Gdx;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.R;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/** J46 to J50: the mailbox, sending mail, reports and their rewards, chat, blocking players. */
public class MailJobsTest extends AppTest {
  /** From the city: the mail button at the left column opens the mailbox; the inbox holds the welcome mail. */
  /** A fresh process: the mail lists load on first show, and the progress dialog belongs to this activity. */
  @Before
  public void freshProcess() throws Exception {
    GameSync.mailState = new MailState();
    Field dialog = Class.forName("com.syvalia.android.feedback.ProgressDialogManager").getDeclaredField("dialog");
    dialog.setAccessible(true);
    dialog.set(null, null);
  }

  static Driver inbox() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.run("waitfor Stronghold", "wait 60", "tap 10 225", "waitfor Event reward", "tap Inbox", "waitfor Welcome");
    return d;
  }

  static float chatRowHeight(Driver d) {
    for (com.badlogic.gdx.scenes.scene2d.Actor a : d.actors()) if (a instanceof app.guild.ui.GuildChatItem) return a.getHeight();
    return -1;
  }

  /** A touch at the middle of the shown view with this id. */
  static void click(Driver d, int id) {
    d.tap(((Activity) Gdx.app).findViewById(id));
  }

  static void fill(int id, String text) {
    ((TextView) ((Activity) Gdx.app).findViewById(id)).setText(text);
  }

  /** J46: the inbox lists the mail; read, starred (the Starred tab shows it), deleted (gone from every list). */
  @Test
  public void mailboxReadsStarsAndDeletesTheWelcomeMail() throws Exception {
    Driver d = inbox();
    // a touch on the mailbox's blank part (over the HUD's VIP badge) stays in the mailbox
    String shown = d.run("tap 100 60", "wait 30");
    assertTrue(shown, shown.contains("windows: []") && shown.contains("Text \"Welcome\""));
    // a ticked mail shows the selection bar; Select all turns to Deselect all; its Cancel clears it
    click(d, R.id.check_box_select);
    shown = d.run("wait 10");
    assertTrue(shown, shown.contains("Button \"Select all\"") && shown.contains("Button \"Cancel\""));
    assertTrue(d.run("tap Select all", "wait 10").contains("Button \"Deselect all\""));
    assertTrue(d.run("tap Cancel", "wait 10").contains("Button \"Select all\"") == false);
    shown = d.run("tap Welcome", "waitfor Lord");
    assertTrue(shown, shown.contains("Welcome to your castle.") && shown.contains("Button \"Delete\""));
    click(d, R.id.read_one_check_box_star);
    shown = d.run("wait 30", "back", "tap Starred", "waitfor Welcome", "wait 10");
    assertTrue(shown, shown.contains("Text \"Welcome\""));
    shown = d.run("tap Inbox", "waitfor Welcome", "tap Welcome", "waitfor Lord", "tap Delete", "waitfor Truce?", "tap Starred", "wait 60");
    assertTrue(shown, shown.contains("No mail.") && !shown.contains("Welcome"));
  }

  /**
   * J47 and its mistake: a new mail with no text is refused with the code's toast; a new mail goes to Nomad and a reply
   * to the player, whose mail arrives; both are in Sent, and the mailbox closes.
   */
  @Test
  public void sentMailArrivesInTheInboxAndTheSentBox() throws Exception {
    Driver d = inbox();
    d.run("tap Write", "waitfor COMPOSE", "tap Back", "waitfor Welcome", "tap Write", "waitfor COMPOSE");
    d.type("compose_to_edit", "Nomad");
    d.run("tap 400 148"); // the Subject field's row
    assertTrue(((Activity) Gdx.app).findViewById(R.id.compose_subject_edit).isFocused());
    d.run("tap Send", "wait 30");
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("Enter a message."));
    d.type("compose_subject_edit", "Walls");
    d.type("compose_content_edit", "Mend the walls.");
    String shown = d.run("tap Send", "waitfor Welcome", "wait 30");
    assertTrue(shown, shown.contains("Text \"Inbox\", Text \"2\"")); // nothing arrives from a mail to Nomad
    d.run("tap Welcome", "waitfor Lord", "tap Reply", "waitfor COMPOSE");
    d.type("compose_to_edit", "Lord");
    d.type("compose_subject_edit", "Scouts");
    d.type("compose_content_edit", "Scout the north.");
    shown = d.run("tap Send", "wait 60");
    assertTrue(shown, shown.contains("Scout the north.") && shown.contains("Welcome") && !shown.contains("Walls"));
    shown = d.run("tap Sent", "waitfor To:", "wait 10");
    assertTrue(shown, shown.contains("Scouts") && shown.contains("Walls") && !shown.contains("Welcome"));
    assertTrue(d.run("tap Exit", "wait 60").contains("android: []"));
  }

  /** J48: the reward report opens its window; Claim credits the 100 diamonds to the HUD once, and the window reads Claimed. */
  @Test
  public void reportRewardIsClaimedIntoTheDiamonds() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("waitfor Stronghold", "wait 60", "tap 10 225", "waitfor Event reward", "tap Event reward", "waitfor Claim");
    assertTrue(shown, shown.contains("MailRewardScreen \"Reward Report ") && shown.contains("500, "));
    shown = d.run("tap Claim", "wait 60", "tap Claim", "wait 60"); // a claimed reward cannot be claimed again
    assertTrue(shown, shown.contains("600, ") && shown.contains("Claimed"));
  }

  /** J50: the sender of an inbox mail is blocked from the mail, then unblocked. */
  @Test
  public void senderOfAMailIsBlockedAndUnblocked() throws Exception {
    Driver d = inbox();
    String shown = d.run("tap Truce?", "waitfor Lord", "wait 30");
    assertTrue(shown, shown.contains("Button \"Block\""));
    shown = d.run("tap Block", "waitfor Unblock", "wait 10");
    assertTrue(shown, shown.contains("Button \"Unblock\""));
    shown = d.run("tap Unblock", "waitfor Block", "wait 10");
    assertTrue(shown, shown.contains("Button \"Block\""));
  }

  /**
   * J49 and its mistake: a blank line is not sent; a world chat line comes back in the chat window and stays on the
   * chat bar (shown from the Stronghold's level 2); a guild chat line comes back in the guild's chat tab.
   */
  @Test
  public void worldAndGuildChatComeBackToTheirPanels() throws Exception {
    StandInServer.strongholdLevel = 2;
    try {
      Driver d = launch(MainActivity.class);
      // the hot sales the castle may open at the start are closed first
      if (!d.run("waitfor Stronghold", "wait 60").contains("windows: []")) d.run("back", "wait 30");
      d.run("tap Chat", "wait 30");
      fill(R.id.detail_chat_edit_text, "  ");
      click(d, R.id.detail_chat_send);
      String shown = d.run("wait 60");
      assertTrue(shown, shown.contains("Button \"Send\"") && !shown.contains("Text \"Lord\""));
      fill(R.id.detail_chat_edit_text, "Hello world");
      d.run("tap Send", "wait 60");
      fill(R.id.detail_chat_edit_text, "Hold the wall");
      shown = d.run("tap Send", "wait 60");
      assertTrue(shown, shown.contains("Text \"Lord\", Text \"less than 1m ago\", Text \"Hello world\"")
          && shown.contains("Text \"Hold the wall\""));
      shown = d.run("tap 60 240", "wait 60"); // beside the panel: the chat closes, nothing under it opens
      assertTrue(shown, shown.contains("Hello world") && !shown.contains("Button \"Send\"") && shown.contains("windows: []"));
      shown = d.run("tap Chat", "waitfor Send", "tap Close", "wait 60");
      assertTrue(shown, shown.contains("Hello world") && !shown.contains("Button \"Send\""));
      GuildJobsTest.tapActor(d, "GuildBadgeActor");
      d.run("waitfor Wolves", "wait 60", "tap Wolves", "wait 30", "tap Join", "wait 90", "back", "wait 60", "back", "wait 60");
      GuildJobsTest.tapActor(d, "GuildBadgeActor");
      d.run("wait 60", "tap 463 89", "wait 60");
      GuildJobsTest.type(d, R.id.guild_comments, "Hold the gate");
      shown = d.run("tap Send", "wait 60");
      assertTrue(shown, shown.contains("Wolves: Lord, less than 1m ago, Hold the gate"));
      float height = chatRowHeight(d);
      d.run("back", "wait 60");
      GuildJobsTest.tapActor(d, "GuildBadgeActor");
      d.run("wait 60", "tap 463 89", "wait 60"); // the reopened tab takes its row back from the pool, as tall as before
      assertTrue(height + " then " + chatRowHeight(d), chatRowHeight(d) == height);
    } finally {
      StandInServer.strongholdLevel = 1;
    }
  }
}
