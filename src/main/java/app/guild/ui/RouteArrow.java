/*
 * Arrow actor for a progression tree that draws an active region once every prerequisite is met
 * and an idle region otherwise. setup stores the layout and the rules, and draw picks the region
 * from the flag that updateState computes. Horizontal arrows need every listed research completed
 * and a castle level of at least the limit; other arrows need every listed hero talent and a hero
 * level of at least the limit.
 */
package app.guild.ui;

import app.city.GameSync;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IntArray;

public class RouteArrow extends Actor {

	/**
	 * 箭头类型
	 */
	public enum Direction {
		up,
		down,
		right,
		up_right,
		down_right,
		right_long,
		right_down,
		right_up,
		circle_right,
		right_circle,
		right_line,
		right_short,
	}
	
	private TextureAtlas.AtlasRegion idleRegion;
	private TextureAtlas.AtlasRegion activeRegion;
	/**
	 * Kept by reference from setup, not copied, so later changes to the caller's array affect
	 * updateState.
	 */
	private IntArray indices;
	private boolean horizontal;
	private int limit;
	private boolean showActive;
	
	public void setup(boolean hori, IntArray targetIndex, int limitLevel, TextureAtlas.AtlasRegion regionIdle,
			TextureAtlas.AtlasRegion regionActive, float x, float y) {
		horizontal = hori;
		indices = targetIndex;
		limit = limitLevel;
		idleRegion = regionIdle;
		activeRegion = regionActive;
		// Sized from the active region's original, untrimmed size, so regionActive must not be
		// null.
		setBounds(x, y, activeRegion.originalWidth, activeRegion.originalHeight);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, parentAlpha * color.a);
		final float sx = getScaleX();
		final float sy = getScaleY();
		final float rot = getRotation();
		
		TextureAtlas.AtlasRegion drawRegion = showActive ? activeRegion : idleRegion;
		if( drawRegion != null ) {
			// Unscaled, unrotated arrows take the plain draw; otherwise the offsets are scaled
			// too, so offsetX 4 at scale 2 shifts the image 8 px.
			if( sx == 1 && sy == 1 && rot == 0 ) {
				batch.draw(drawRegion, 
						getX()+drawRegion.offsetX, getY()+drawRegion.offsetY, 
						drawRegion.packedWidth, drawRegion.packedHeight);
			} else {
				batch.draw(drawRegion,
						getX()+drawRegion.offsetX*sx, getY()+drawRegion.offsetY*sy, 
						getOriginX(), getOriginY(), 
						drawRegion.packedWidth, drawRegion.packedHeight,
						sx, sy, rot);
			}
		}
		
	}
	
	public void updateState(int castleLevel, int heroLevel) {
		// Starts true, so an empty index list leaves only the level check; a limit of 5 with
		// castle level 4 still yields idle.
		boolean active = true;
		if( horizontal ) {
			for(int i = 0; i < indices.size; ++i) {
				int index = indices.get(i);
				if( !GameSync.researchState.isCompleted(index) ) {
					active = false;
					break;
				}
			}
			if( castleLevel < limit ) active = false;
		} else {
			for(int i = 0; i < indices.size; ++i) {
				int index = indices.get(i);
				if( !GameSync.heroState.hasTalent(index) ) {
					active = false;
					break;
				}
			}
			if( heroLevel < limit ) active = false;
		}
		// Only this method changes showActive, which starts false, so an arrow draws idle until
		// its first update.
		showActive = active;
	}
	
}
