/*
 * Starts the app, waits until the city shows the Stronghold, then checks that level 2's record and
 * the highest level read from the hero table hold the expected values.
 */
package app.config.table;

import static org.junit.Assert.assertEquals;

import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import game.data.PlayerLevelTable;
import org.junit.Test;

public class CsvLoaderTest extends AppTest {
  @Test
  public void theStartReadsTheHeroTableIntoItsRecords() throws Exception {
    // The static table is read only after this wait, so the start has run before the lookup.
    launch(MainActivity.class).run("waitfor Stronghold");
    // The map is keyed by level number, so 2 fetches the second level's record.
    UpgradeRecord second = PlayerLevelTable.levelsByNumber.get(2);
    assertEquals(400, second.getExpireTime());
    assertEquals(40, second.getHp());
    assertEquals(10, second.getAttack());
    assertEquals(10, PlayerLevelTable.getHighestLevel());
  }
}
