/*
 * Orders SkillInfo records by ascending getCapacity; ItemRepository.sortItems sorts its item list
 * with it.
 */
package game.data;

import app.config.table.SkillInfo;

import java.util.Comparator;

final class ItemLevelComparator implements Comparator<SkillInfo> {

    @Override
    public int compare(SkillInfo a, SkillInfo b) {
        return a.getCapacity() - b.getCapacity();
    }
}
