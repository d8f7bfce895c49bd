package app.army;

import static org.junit.Assert.assertTrue;

import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import org.junit.Test;

/** Part 3 and the hero: J11 to J14 and J20 to J23, played from the city against the stand-in server. */
public class ArmyJobsTest extends AppTest {
  static final String HERO = "12 12";
  static final String BARRACKS = "591 291", HOSPITAL = "495 358";

  /** J11: the barracks' train card, a soldier, an amount on the slider, Train; the queue's timer runs. */
  @Test
  public void troopsAreTrainedAtTheBarracks() throws Exception {
    String shown = launch(MainActivity.class).run("waitfor Stronghold", "wait 60", "tap " + BARRACKS, "wait 30",
        "tap 655 377", "wait 40", "tap 150 297", "wait 40", "tap 200 390", "wait 10", "tap 710 396", "wait 40");
    assertTrue(shown, shown.contains("TroopTrainingPanel") && shown.contains("Trained Battering Ram x6")
        && shown.contains("00:00:1"));
  }

  /** J23: the hero's stamina bar, refilled for diamonds; the overview still shows it full afterwards. */
  @Test
  public void staminaIsRefilledForDiamonds() throws Exception {
    String shown = launch(MainActivity.class).run("waitfor Stronghold", "wait 30", "tap " + HERO, "wait 30",
        "tap 637 156", "wait 30", "tap 400 336", "wait 60");
    assertTrue(shown, shown.contains("HeroOverviewWindow") && shown.contains("100/100") && shown.contains(", 320,"));
  }

  /** J13: the hospital's heal card, the wounded soldier, an amount, Heal; the wounded count drops and stays down. */
  @Test
  public void woundedAreHealedAtTheHospital() throws Exception {
    String shown = launch(MainActivity.class).run("waitfor Stronghold", "wait 60", "tap " + HOSPITAL, "wait 1500ms",
        "tap 559 446", "wait 1000ms", "tap 150 297", "wait 20", "tap 200 390", "wait 10", "tap 710 396", "wait 1000ms");
    assertTrue(shown, shown.contains("TroopPanel \"Hospital\"") && shown.contains("14X, 6X"));
  }
}
