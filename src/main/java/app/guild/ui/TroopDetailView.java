/*
 * Pooled card that offers a relic item for sale with a free badge and a paid badge priced at the
 * relic's rank. bind stores the panel, relic and boost record, runs the base setup, then fills the
 * icon, texts and amount. collectTroops and buildTroopNames share reused buffers, so the names
 * reflect the last collect call.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.config.table.RelicInfo;
import app.config.table.TimedBoostRecord;
import game.data.ItemRegistry;
import game.data.TimedBoostCache;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.window.BoostPanel;
import app.ui.window.ChoiceDialog;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pool;

public class TroopDetailView extends ResourceCardBase implements Pool.Poolable {

    BoostPanel request;
    RelicInfo building;
    TimedBoostRecord troopSource;

    /**
     * Reused by each collectTroops call; a returned array is overwritten by the next call.
     */
    private Array<TimedBoostRecord> troopList = new Array<TimedBoostRecord>(2);
    private com.badlogic.gdx.utils.StringBuilder textBuilder = new com.badlogic.gdx.utils.StringBuilder();

    ChoiceDialog.Callback listener = new BuffConfirmCallback(this);

    public TroopDetailView() {
        setupButtons();
    }

    /**
     * If the source boost is active, the list holds just that boost; otherwise it holds each
     * active boost named by the source's cost ids, possibly none.
     */
    final Array<TimedBoostRecord> collectTroops() {
        troopList.clear();
        if (TimedBoostCache.isBoostActive(troopSource)) {
            troopList.add(troopSource);
        } else {
            IntArray costIds = troopSource.getCostIds();
            for (int i = 0, n = costIds.size; i < n; i++) {
                int id = costIds.get(i);
                TimedBoostRecord troop = TimedBoostCache.getBoostById(id);
                if (TimedBoostCache.isBoostActive(troop)) {
                    troopList.add(troop);
                }
            }
        }
        return troopList;
    }

    /**
     * Joins the descriptions in the current troopList with commas, e.g. two entries give "A, B";
     * call collectTroops first.
     */
    final com.badlogic.gdx.utils.StringBuilder buildTroopNames() {
        com.badlogic.gdx.utils.StringBuilder nameBuilder = textBuilder;
        nameBuilder.setLength(0);
        for (int i = 0, n = troopList.size; i < n; i++) {
            TimedBoostRecord troop = troopList.get(i);
            nameBuilder.append(TimedBoostCache.getBoostDescription(troop));
            if (i != n - 1) {
                nameBuilder.append(", ");
            }
        }
        return nameBuilder;
    }

    private void setupButtons() {
        freeBadge.setClickListener(new BuyBuffClickListener(this));
        paidBadge.setClickListener(new BuyClickListener(this));
    }

    public RelicInfo getBuilding() {
        return building;
    }

    @Override
    public void reset() {
        this.request = null;
        freeBadge.reset();
        paidBadge.reset();
    }

    public void bind(BoostPanel request, CastleAssets gameContext, RelicInfo building, long actualLevel, TimedBoostRecord troopSource) {
        this.request = request;
        this.building = building;
        this.troopSource = troopSource;

        setup(gameContext);
        infoPanel.setItem(building, gameContext);
        // The icon is centred horizontally in a 152-wide area with its middle at height 130.
        infoPanel.setPosition((152 - infoPanel.getWidth()) / 2, 130 - infoPanel.getHeight() / 2);
        title.setText(ItemRegistry.getItemName(building));
        freeBadge.setLabelText(Messages.getMessage(1569));
        paidBadge.setText(Messages.getMessage(1570));
        // The paid badge shows the rank, the same value BuyClickListener compares with the diamond
        // count.
        paidBadge.setSubText(TextFormatter.formatInt(building.getRank()));
        description.setText(ItemRegistry.getItemLabel(building));
        setAmount(actualLevel);
        showMain();
    }
}
