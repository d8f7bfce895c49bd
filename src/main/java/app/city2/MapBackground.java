/*
 * Draws the whole 4096 by 3072 city map as one actor centred on a stage of the given width and
 * height, and publishes its edges in static fields. Low-performance devices draw a single texture
 * stretched over the map; others draw four tiles. Taps on it go through StageTapListener, and
 * CityStage clamps and culls its camera against these bounds.
 */
package app.city2;

import app.castle.assets.CastleAssets;
import app.support.DevicePerformance;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MapBackground extends Actor {
	/**
	 * Edges of the map in stage coordinates, rewritten by each constructor call.
	 */
	public static float mapLeft;
	public static float mapRight;
	public static float mapTop;
	public static float mapBottom;

	private Texture topLeftTexture;
	private Texture topRightTexture;
	private Texture bottomLeftTexture;
	private Texture bottomRightTexture;
	private Texture fullTexture;
	private boolean useFullTexture;
	private float[][] cellPoints = new float[][]{{692.0F, 2764.0F}, {812.0F, 2311.0F}, {1540.0F, 2522.0F}, {2834.0F, 2296.0F}, {3130.0F, 2001.0F}, {3119.0F, 1784.0F}, {2805.0F, 1414.0F}, {2897.0F, 731.0F}, {3136.0F, 447.0F}, {3534.0F, 66.0F}, {1981.0F, 822.0F}, {1473.0F, 598.0F}, {1116.0F, 604.0F}, {557.0F, 784.0F}, {40.0F, 1279.0F}, {456.0F, 1872.0F}};
	private float[] cellSizes = new float[]{11.0F, 11.0F, 11.0F, 54.0F, 54.0F, 54.0F, 38.0F, 54.0F, 54.0F, 54.0F, 32.0F, 54.0F, 22.0F, 54.0F, 54.0F, 40.0F};
	private float[] cellOffsets = new float[16];
	private final float edgeMarginX;
	private final float edgeMarginY;
	private float elapsedTime;
	private final float cellSpacingX;
	private final float cellSpacingY;
	private final float panelWidth;
	private final float panelHeight;

	public MapBackground(float x, float y) {
		this.edgeMarginX = 5.0F;
		this.edgeMarginY = 5.0F;
		this.elapsedTime = 0.0F;
		this.cellSpacingX = 2.0F;
		this.cellSpacingY = 2.0F;
		this.panelWidth = 1486.0F;
		this.panelHeight = 1826.0F;
		// Centres the map on the stage: a 1920-wide stage gives mapLeft -1088 and mapRight 3008,
		// exactly 4096 apart.
		mapLeft = -(4096.0F - x) / 2.0F;
		mapRight = (x + 4096.0F) / 2.0F;
		mapBottom = -(3072.0F - y) / 2.0F;
		mapTop = (y + 3072.0F) / 2.0F;
		this.setBounds(mapLeft, mapBottom, 4096.0F, 3072.0F);
		this.addListener(new StageTapListener(this));
	}

	public void loadTextures(CastleAssets assets) {
		// Read once per call, so a later change in DevicePerformance needs another loadTextures.
		this.useFullTexture = DevicePerformance.isLowPerformance();
		this.fullTexture = assets.mapFullTexture;
		this.topLeftTexture = assets.mapTopLeftTexture;
		this.topRightTexture = assets.mapTopRightTexture;
		this.bottomLeftTexture = assets.mapBottomLeftTexture;
		this.bottomRightTexture = assets.mapBottomRightTexture;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = this.getColor();
		// The actor's tint times the parent alpha is applied to the batch before drawing.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		this.drawTiles(batch);
	}

	@Override
	public CityStage getStage() {
		return (CityStage)super.getStage();
	}

	// draws the map as one scaled texture or as four tiles
	private void drawTiles(Batch batch) {
		float x = this.getX();
		float y = this.getY();
		if(this.useFullTexture) {
			// The texture region from 0,0 to 1024 by 768 is scaled up to the full map size.
			batch.draw(this.fullTexture, x, y, 4096.0F, 3072.0F, 0, 0, 1024, 768, false, false);
		} else {
			// The top tiles are 2048 square and sit above the 1024-high bottom row, filling 3072
			// in height.
			batch.draw(this.topLeftTexture, x, y + 1024.0F, 2048.0F, 2048.0F);
			batch.draw(this.topRightTexture, x + 2048.0F, y + 1024.0F, 2048.0F, 2048.0F);
			batch.draw(this.bottomLeftTexture, x, y, 2048.0F, 1024.0F);
			batch.draw(this.bottomRightTexture, x + 2048.0F, y, 2048.0F, 1024.0F);
		}

	}
}
