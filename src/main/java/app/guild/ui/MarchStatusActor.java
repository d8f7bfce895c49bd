/*
 * Each frame this actor drives refreshes of the owning panel, chosen by the panel's current info
 * type. Collecting and hero-battle states refresh only when the owner's tickTimer reports a tick.
 * Marching, returning, supply, scouting and resource-delivery states refresh the march time every
 * frame, and every other state does nothing.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

class MarchStatusActor extends Actor {
	final ArmyInfoPanel3 owner;

	MarchStatusActor(ArmyInfoPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		switch (this.owner.info.watchTowerInfoType) {
			case armyCollecting:
				if (this.owner.tickTimer(delta)) {
					this.owner.refreshCollectProgress();
					break;
				}
				break;
			case armyMarching:
				this.owner.refreshMarchTime();
				break;
			case armyReturning:
				this.owner.refreshMarchTime();
				break;
			case givingSupply2Target:
				this.owner.refreshMarchTime();
				break;
			case givingSupplyReturning:
				this.owner.refreshMarchTime();
				break;
			case scoutingTarget:
				this.owner.refreshMarchTime();
				break;
			case scoutingTargetReturn:
				this.owner.refreshMarchTime();
				break;
			case heroMarching:
				this.owner.refreshMarchTime();
				break;
			case heroBattling:
				if (this.owner.tickTimer(delta)) {
					this.owner.refreshHeroBattle();
					break;
				}
				break;
			case heroReturning:
				this.owner.refreshMarchTime();
				break;
			case givingResource2Target:
				this.owner.refreshMarchTime();
				break;
			default:
				break;
		}
	}
}
