/*
 * Maps a battle row of at least thirteen columns onto a new BattleData, parsing columns 0 to 12 in
 * order as ints for id, level, wave count, enemy count, time limit, boss id, gold, exp, item,
 * difficulty, retries, hero limit and score.
 */
package app.config.table;


public class BattleDataParser implements RowParser<BattleData>{
    @Override
    public BattleData parse(String... strings) {
        // Text that is not a plain integer makes Integer.parseInt throw NumberFormatException, and
        // a short row throws ArrayIndexOutOfBoundsException; in both cases nothing is returned.
        BattleData ba = new BattleData();
        ba.setId(Integer.parseInt(strings[0]));
        ba.setLevel(Integer.parseInt(strings[1]));
        ba.setWaveCount(Integer.parseInt(strings[2]));
        ba.setEnemyCount(Integer.parseInt(strings[3]));
        ba.setTimeLimit(Integer.parseInt(strings[4]));
        ba.setBossId(Integer.parseInt(strings[5]));
        ba.setRewardGold(Integer.parseInt(strings[6]));
        ba.setRewardExp(Integer.parseInt(strings[7]));
        ba.setRewardItem(Integer.parseInt(strings[8]));
        ba.setDifficulty(Integer.parseInt(strings[9]));
        ba.setRetries(Integer.parseInt(strings[10]));
        ba.setHeroLimit(Integer.parseInt(strings[11]));
        ba.setScore(Integer.parseInt(strings[12]));

        return ba;
    }
}
