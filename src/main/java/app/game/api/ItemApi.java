/*
 * Sends item actions (buying, using, crafting, combining and gem inlay) as ItemActionRequest
 * messages through RequestSender with the "ItemApi" tag, and applies the expected result to
 * GameSync item and resource state right after sending. Crafting methods consume each listed
 * material, start or stop the craft in itemState, and charge the recipe cost through
 * deductCraftCost, which looks costs up one way for gun recipes and another way for all other
 * recipes. Methods that take a Runnable pass it along with the request; the other methods pass
 * null.
 */
package app.game.api;

import app.city.GameSync;
import game.data.ForgeRecipes;
import game.data.ItemEffect;
import game.data.ItemRegistry;
import game.data.UpgradeCache;
import app.config.table.GemInfo;
import app.config.table.ItemInfoBase;
import app.config.table.ItemRecord;
import app.config.table.RelicInfo;
import app.config.table.StageInfo;
import app.config.table.TaskData;
import app.support.EventTracker;
import app.level.StageRegistry;

import com.syvalia.protobuf.ItemActionRequest;
import com.syvalia.protobuf.ItemActionType;
import com.syvalia.protobuf.ItemInfo;
import com.syvalia.protobuf.Msg;

import java.util.ArrayList;

public class ItemApi {

    /**
     * Charges the cost of a non-gun recipe; the gun variants call deductCraftCost with true
     * directly.
     */
    private void payRecipeCost(int recipeId) {
        deductCraftCost(recipeId, false);
    }

    public void buyItem(int itemId) {
        ItemActionRequest.Builder requestBuilder = new ItemActionRequest.Builder()
                .action(ItemActionType.buyItem).amount(1L).itemId(itemId);

        sendItemRequest(requestBuilder);

        GameSync.itemState.addItem(itemId);

        // The item's quality is negated and charged in the sixth resource slot, so quality 3
        // passes -3.
        long coinToDeduct = -ItemRegistry.getItemQuality(ItemRegistry.getItem(itemId));

        GameSync.resourceState.addAllResources(0, 0, 0, 0, 0, coinToDeduct);

        EventTracker.trackItems(itemId);
    }


    public void craftGunRecipe(int recipeId, ArrayList<Integer> materialIds, long currentTime) {
        ItemActionRequest.Builder builder = new ItemActionRequest.Builder()
                .action(ItemActionType.craft).recipeId(recipeId).isGunRecipe(true);
        // Each list entry is consumed once as it is added, so a duplicated id consumes two items
        // of that id.
        for (int i = 0, l = materialIds.size(); i < l; i++) {
            int id = materialIds.get(i);
            builder.materialIds.add(id);
            GameSync.itemState.consumeOne(id);
        }

        sendItemRequest(builder);

        // The final true marks the craft as a gun recipe.
        GameSync.itemState.startCraft(recipeId, materialIds, currentTime, true);

        // 扣除火枪打造需求的资源
        deductCraftCost(recipeId, true);
    }

    public void speedUpCrafting(int itemId) {
        ItemActionRequest.Builder builder = new ItemActionRequest.Builder()
                .action(ItemActionType.craftingSpeedUp).speedUpItemId(itemId);

        sendItemRequest(builder);

        GameSync.itemState.consumeOne(itemId);
    }

    public void useItem(int itemId) {
        ItemActionRequest.Builder builder = new ItemActionRequest.Builder()
                .action(ItemActionType.useItem).amount(1L).itemId(itemId);

        sendItemRequest(builder);
        GameSync.itemState.consumeOne(itemId);

        ItemInfoBase item = ItemRegistry.itemsById.get(itemId);

        // Misc items are cast to RelicInfo for the effect check, but neither branch changes local
        // state beyond consuming the one item.
        if (item.getItemType() == ItemInfo.ItemType.Misc) {
            if (((RelicInfo) item).getEffect() == ItemEffect.action_arrows) {
                // no effect is applied locally
            }
        }
    }


    public void craftItem(int recipeId, ArrayList<Integer> materialIds, long currentTime) {
        ItemActionRequest.Builder builder = new ItemActionRequest.Builder()
                .action(ItemActionType.craft).recipeId(recipeId);
        for (int i = 0, l = materialIds.size(); i < l; i++) {
            int id = materialIds.get(i);
            builder.materialIds.add(id);
            GameSync.itemState.consumeOne(id);
        }

        sendItemRequest(builder);

        GameSync.itemState.startCraft(recipeId, materialIds, currentTime);

        payRecipeCost(recipeId);
    }


    public void instantCraftGunRecipe(int recipeId, ArrayList<Integer> materialIds, Runnable runnable) {
        ItemActionRequest.Builder builder = new ItemActionRequest.Builder()
                .action(ItemActionType.instantCraft).recipeId(recipeId)
                .isGunRecipe(true);
        for (int i = 0, l = materialIds.size(); i < l; i++) {
            int id = materialIds.get(i);
            builder.materialIds.add(id);
            GameSync.itemState.consumeOne(id);
        }

        sendItemRequest(builder, runnable);

        // The instant variants stop any local craft instead of starting one, but still consume
        // materials and charge the cost.
        GameSync.itemState.stopCraft();

        // 扣除火枪打造需求的资源
        deductCraftCost(recipeId, true);
    }

    public void instantCraft(int recipeId, ArrayList<Integer> materialIds, Runnable runnable) {
        ItemActionRequest.Builder builder = new ItemActionRequest.Builder()
                .action(ItemActionType.instantCraft).recipeId(recipeId);
        for (int i = 0, l = materialIds.size(); i < l; i++) {
            int id = materialIds.get(i);
            builder.materialIds.add(id);
            GameSync.itemState.consumeOne(id);
        }

        sendItemRequest(builder, runnable);

        GameSync.itemState.stopCraft();
        payRecipeCost(recipeId);
    }

    public void normalizeCraft(Runnable runnable) {
        ItemActionRequest.Builder builder = new ItemActionRequest.Builder()
                .action(ItemActionType.normalizeCraft);

        // normalizeCraft only stops the local craft; no materials or resources are changed.
        sendItemRequest(builder, runnable);

        GameSync.itemState.stopCraft();
    }

    /**
     * Four of the item are removed. One item is added, its id taken from the next-level gem for Gem
     * or getSlotCount for Material. For any other type the id stays 0 and addItem(0) is still
     * called.
     */
    public void combineItem(int itemId) {
        ItemActionRequest.Builder builder = new ItemActionRequest.Builder()
                .action(ItemActionType.combine).itemId(itemId);

        sendItemRequest(builder);

        //删除材料和相应数量的宝石
        GameSync.itemState.consumeItem(itemId, 4);

        // The item is looked up after its four copies have been consumed.
        ItemInfoBase gem = ItemRegistry.getItem(itemId);

        ItemInfo.ItemType type = gem.getItemType();
        int inLayAmount = 0;
        if (type == ItemInfo.ItemType.Gem) {
            // For gems, the item is cast to TaskData and the code of its next upgrade becomes the
            // id that is added.
            inLayAmount = UpgradeCache.getNextUpgrade((TaskData) gem).getCode();
        } else if (type == ItemInfo.ItemType.Material) {
            inLayAmount = ((GemInfo) gem).getSlotCount();
        }

        //增加新宝石
        GameSync.itemState.addItem(inLayAmount);
    }

    private void deductCraftCost(int recipeId, boolean isGunRecipe) {
        if (isGunRecipe) {
            // Gun recipes are looked up by stage code and charge getDuration in the fifth slot, so
            // 200 passes -200; other recipes charge getHeight from ForgeRecipes in the same slot.
            ItemRecord recipe = StageRegistry.getStageByCode(recipeId);
            GameSync.resourceState.addAllResources(0, 0, 0, 0, -recipe.getDuration(), 0);
        } else {
            StageInfo recipe = ForgeRecipes.getRecipe(recipeId);
            GameSync.resourceState.addAllResources(0, 0, 0, 0, -recipe.getHeight(), 0);
        }
    }

    public void finishCraft(Runnable runnable) {
        ItemActionRequest.Builder builder =
                new ItemActionRequest.Builder().action(ItemActionType.finishCraft);

        sendItemRequest(builder, runnable);

        GameSync.itemState.stopCraft();
    }

    public void cancelCraft() {
        ItemActionRequest.Builder builder =
                new ItemActionRequest.Builder().action(ItemActionType.cancelCraft);

        sendItemRequest(builder);

        GameSync.itemState.stopCraft();
    }

    public void inlayGem(int gemId, int unitId, int slotId) {
        // gemId is sent as positionId, slotId as holePositionId and unitId as itemId; setGem
        // receives the same three values.
        ItemActionRequest.Builder builder = new ItemActionRequest.Builder()
                .action(ItemActionType.inlay).positionId(gemId)
                .holePositionId(slotId).itemId(unitId);

        sendItemRequest(builder);

        GameSync.itemState.setGem(gemId, unitId, slotId);
    }

    public void digUp(int gemId, int slotId, int unitId, boolean isTweezerSel) {
        // unitId is not sent; it is used only locally, to find which stone to give back.
        ItemActionRequest.Builder builder = new ItemActionRequest.Builder()
                .action(ItemActionType.digup).positionId(gemId)
                .holePositionId(slotId).withTweezer(isTweezerSel);

        sendItemRequest(builder);

        GameSync.itemState.removeGem(gemId, slotId);

        //取回宝石
        int stoneId = 0;
        // If unitId has no entry, or maps to 0, no item is added.
        if (UpgradeCache.upgradesById.containsKey(unitId)) {
            stoneId = UpgradeCache.upgradesById.get(unitId);
        }

        if (stoneId != 0) {
            GameSync.itemState.addItem(stoneId);
        }
    }

    private void sendItemRequest(ItemActionRequest.Builder builder) {
        sendItemRequest(builder, null);
    }

    /**
     * The Runnable goes to RequestSender as the third argument; the one-argument overload passes
     * null.
     */
    private void sendItemRequest(ItemActionRequest.Builder builder, Runnable mark) {
        Msg msg = new Msg.Builder().itemActionRequest(builder.build()).build();
        RequestSender.send("ItemApi", msg, mark);
    }

}
