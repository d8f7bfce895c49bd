/*
 * Lays out a grid of pooled BuildingCards in tileGroup and pooled RouteArrows in bubbleGroup,
 * which sits on top of it. buildInto empties a target group, clears both layers through
 * overridable hooks, then adds the tiles and the arrow layer to the target. addBuilding and
 * addAlternateBuilding place cards at positions given by the caller, while addArrow places arrows
 * by column and row using computeOffset and rowY. refreshTiles pushes fresh game state into every
 * card and arrow. setAssets must be called before anything is added, because cards and arrows read
 * the stored assets.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.config.table.ActivityData;
import app.config.table.EventConfig;
import app.config.table.Quest;
import app.input.touch.ScalableGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BuildingType;

/**
 * 基地界面
 */
public class TileLayoutBase {
	
    /**
     * Base card size and column spacing. The row Y values are computed from these once, in the
     * static block, so later changes move columns and arrows but not rows.
     */
    protected static float bubbleWidth = 98;
    protected static float bubbleHeight = 65;;
    protected static float bubbleGap = 35;
    protected static float bubbleOffset = 30;

    public static final float row1Y; 
    public static final float row2Y;
    public static final float row3Y;
    public static final float row4Y;

    static {
        // Worked numbers: 65*3+36 = 231 and (290-231)/2 = 29.5, giving rows at 29.5, 112.5 and
        // 195.5. row4Y equals row1Y.
        float totalBubbleHeight = bubbleHeight * 3 + 36;  // 三行建筑及间距的总高度
        float topOffset = (290 - totalBubbleHeight)/2.0f;  // 上下留白的高度
        row1Y = topOffset;  // 最下一行的Y坐标
        row2Y = topOffset + bubbleHeight + 18;  // 中间一行的Y坐标
        row3Y = topOffset + bubbleHeight * 2 + 36;  // 最上一行的Y坐标
        row4Y = topOffset;  // 最下一行的Y坐标
    }

    private CastleAssets  assets;
    /**
     * 基地背景，平铺的Building，箭头
     */
    protected ScalableGroup tileGroup = new ScalableGroup();
    /**
     * The arrow layer; refreshTiles casts every child here to RouteArrow.
     */
    protected ScalableGroup bubbleGroup = new ScalableGroup();

    public TileLayoutBase() {
        // Touches pass through the arrow layer to the cards beneath it.
        bubbleGroup.setTouchable(Touchable.disabled);
    }

    public void clearBubbles() {
        Array<Actor> children = bubbleGroup.getChildren();  // 获取的基地箭头
        // Arrows go back to the pool before clearChildren detaches them, so each one can be reused
        // by addArrow.
        for (int i = children.size - 1; i >= 0; i--) {
            Actor actor = children.get(i);
            if (actor instanceof RouteArrow) {
                Pools.free(actor);
            }
        }
        bubbleGroup.clearChildren();
    }

    private void clearTiles() {
        Array<Actor> children = tileGroup.getChildren();  // 获得所有的基地Building
        for (int i = children.size - 1; i >= 0; i--) {
            Actor actor = children.get(i);
            if (actor instanceof BuildingCard) {
                Pools.free(actor);  // 回收基地的Building
            }
        }

        tileGroup.clearChildren();
    }

    public void buildInto(BuildingCard.StateListener listener, ScalableGroup target) {
        // Removes whatever the target held from an earlier build, including the two layers, before
        // they are re-added.
        target.clear();

        clearBubblesBeforeBuild();  // 清空之前的基地的所有箭头
        // The base hooks only clear; the listener is passed through for overriding versions.
        clearTilesBeforeBuild(listener);  // 可重写

        target.addActor(tileGroup);
        // Both the arrow layer and the target take tileGroup's current size, so that size must be
        // set before this call.
        bubbleGroup.setBounds(0, 0, tileGroup.getWidth(), tileGroup.getHeight());
        target.addActor(bubbleGroup);
        target.setBounds(0, 0, tileGroup.getWidth(), tileGroup.getHeight());
    }

	public BuildingCard addAlternateBuilding(int type, BuildingCard.StateListener listener, float x, float y) {
        Quest building = GameSync.heroState.getTalent(type);  // 根据 type 获得建筑数据
        int level = 0;
        if (null != building) {
            // The card level comes from the talent's time value, or 0 when heroState has no entry
            // for the type.
            level = building.getTime();
        }
        BuildingCard tile = Pools.obtain(BuildingCard.class);
        // Passes false where addBuilding passes true; the card's setup handles the difference.
        tile.setup(listener, this.assets, false, type, level);
        tile.setPosition(x, y);
        tileGroup.addActor(tile);  // 地图点击的创建
        
        return tile;
    }

    public void refreshTiles() {
    	// 刷新所有的基地建筑
        Array<Actor> children = tileGroup.getChildren();
        for (int i = children.size - 1; i >= 0; i--) {
            // Assumes every child of tileGroup is a BuildingCard; any other actor would throw
            // ClassCastException.
            BuildingCard tile = (BuildingCard)children.get(i);  // 获得当前基地的基地建筑
            tile.refresh();
        }
        
        // 刷新所有箭头
        int academyLevel = GameSync.buildingState.getMaxLevel(BuildingType.Academy);;  // 学院的等级
        int heroCount = GameSync.heroState.getLevel();  // 领主的数量
        Array<Actor> bubbles = bubbleGroup.getChildren();
        for (int i = bubbles.size - 1; i >= 0; i--) {
            RouteArrow bubble = (RouteArrow)bubbles.get(i);
            bubble.updateState(academyLevel, heroCount);
        }
    }

    public void clearAll() {
        clearTiles();  // 清空所有基地的建筑
        clearBubbles();  // 清空所有基地的箭头
    }

    protected void clearTilesBeforeBuild(BuildingCard.StateListener listener) {
        clearTiles();
        
    }

	public BuildingCard addBuilding(int type, BuildingCard.StateListener listener, float x, float y) {
		ActivityData building = GameSync.researchState.getResearchData(type);
        int level = 0;
        if (null != building) {
            // The card level comes from the research data's rank, or 0 when the type has no entry.
            level = building.getRank();
        }
        BuildingCard tile = Pools.obtain(BuildingCard.class);
        tile.setup(listener, this.assets, true, type, level);
        tile.setPosition(x, y);
        tileGroup.addActor(tile);
        return tile;
    }
	
	protected float rowY(int row) {
	    switch (row) {
	        // Rows count from the top: 1 maps to 195.5, 2 to 112.5 and 3 to 29.5. Any other value
	        // throws.
	        case 1: return row3Y;
	        case 2: return row2Y;
	        case 3: return row4Y;
		default:
			throw new GdxRuntimeException("row error");
	    }
    }
	
	public void setAssets(CastleAssets assets){
		this.assets = assets;
	}

    protected float computeOffset(int col) {
        // Each column is one card width plus one gap to the right of the last: column 1 maps to
        // 30, 2 to 163 and 3 to 296.
        return bubbleOffset + (col - 1) * (bubbleWidth + bubbleGap);
    }

    protected void clearBubblesBeforeBuild() {
        clearBubbles();
    }

    protected void addArrow(EventConfig eventConfig,boolean trainingStep,int academyLevel,int heroCount) {  // 设置箭头
        RouteArrow arrow = Pools.obtain(RouteArrow.class);  // 创建一个箭头
        // The config's width and height values are used as column and row numbers.
        float x = computeOffset(eventConfig.getWidth());  // 获得所在列的X坐标
        float y = rowY(eventConfig.getHeight());  // 获得所在行的Y坐标
        float anchorX, anchorY;  // 箭头x,y坐标
        TextureAtlas.AtlasRegion enabledTexture = null;
        TextureAtlas.AtlasRegion disabledTexture = null;
        switch (eventConfig.getDirection()) {
        case down:
        	enabledTexture = assets.arrowDown;
        	disabledTexture = assets.arrowDownDisabled;
        	// The arrow sits below the card, 10px left of center, and overlaps the card's bottom
        	// by 10px.
        	anchorX = x+bubbleWidth/2.0f - 10;
        	anchorY = y-enabledTexture.originalHeight+10;
        	break;
        case right:
        	enabledTexture = assets.arrowRight;
        	disabledTexture = assets.arrowRightDisabled;
        	anchorX = x+bubbleWidth-7;
        	// Example at column 1, row 2: x=30 and y=112.5 give anchorX 121, overlapping the right
        	// edge by 7px, and anchorY 145 minus half the texture height. That height is an int,
        	// so 25 halves to 12.
        	anchorY = (y+bubbleHeight/2.0f)-(enabledTexture.originalHeight/2);
        	break;
        case up:
        	enabledTexture = assets.arrowUp;
        	disabledTexture = assets.arrowUpDisabled;
        	anchorX = x+bubbleWidth/2.0f - 10;
        	anchorY = y+bubbleHeight-7;
        	break;
        case down_right:
        	enabledTexture = assets.arrowDownRight;
        	disabledTexture = assets.arrowDownRightDisabled;
        	// The diagonal arrow sits to the left of the cell and reaches 7px past its left edge.
        	anchorX = x-enabledTexture.originalWidth + 7;
        	anchorY = (y+bubbleHeight/2.0f)-12;
        	break;
        case up_right:
        	enabledTexture = assets.arrowUpRight;
        	disabledTexture = assets.arrowUpRightDisabled;
        	anchorX = x-enabledTexture.originalWidth + 7;
        	anchorY = (y+bubbleHeight/2.0f)-enabledTexture.originalHeight+12;
        	break;
        case right_line:
        	enabledTexture = assets.arrowRightLine;
        	disabledTexture = assets.arrowRightLineDisabled;
        	anchorX = x+bubbleWidth-7;
        	anchorY = (y+bubbleHeight/2.0f)-enabledTexture.originalHeight/2;
        	break;
        case circle_right:
        	enabledTexture = assets.arrowCircleRight;
        	disabledTexture = assets.arrowCircleRightDisabled;
        	anchorX = x-enabledTexture.originalWidth + 7;
        	anchorY = (y+bubbleHeight/2.0f)-enabledTexture.originalHeight/2;
        	break;
        case right_long:
        	enabledTexture = assets.arrowRightLong;
        	disabledTexture = assets.arrowRightLongDisabled;
        	anchorX = x+bubbleWidth-8;
        	anchorY = (y+bubbleHeight/2.0f)-enabledTexture.originalHeight/2;
        	break;
        case right_short:
        	enabledTexture = assets.arrowRightShort;
        	disabledTexture = assets.arrowRightShortDisabled;
        	anchorX = x-enabledTexture.originalWidth + 8;
        	anchorY = (y+bubbleHeight/2.0f)-enabledTexture.originalHeight/2;
        	break;
        case right_up:
        	enabledTexture = assets.arrowRightUp;
        	disabledTexture = assets.arrowRightUpDisabled;
        	anchorX = x+bubbleWidth-7;
        	anchorY = (y+bubbleHeight/2.0f)-10;
        	break;
        case right_down:
        	enabledTexture = assets.arrowRightDown;
        	disabledTexture = assets.arrowRightDownDisabled;
        	anchorX = x+bubbleWidth-7;
        	anchorY = (y+bubbleHeight/2.0f)-enabledTexture.originalHeight+10;
        	break;
        case right_circle:
        	enabledTexture = assets.arrowRightCircle;
        	disabledTexture = assets.arrowRightCircleDisabled;
        	anchorX = x+bubbleWidth-7;
        	anchorY = (y+bubbleHeight/2.0f)-enabledTexture.originalHeight/2;
        	break;
        // Any other direction leaves both textures null and anchors the arrow at the card's
        // lower-left corner.
        default:
        	anchorX = x;
        	anchorY = y;
        	break;
        }
        arrow.setup(
                trainingStep,
                eventConfig.getSlots(),
                eventConfig.getPriority(),
                disabledTexture,
                enabledTexture,
                anchorX,
                anchorY
        );
        // Sets the state immediately, so a new arrow matches the current levels before the next
        // refreshTiles.
        arrow.updateState(academyLevel, heroCount);
        bubbleGroup.addActor(arrow);
    }
}
