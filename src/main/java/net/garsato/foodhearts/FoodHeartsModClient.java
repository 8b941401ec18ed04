/*
 * Fabric client entrypoint whose empty callback runs nothing at client startup.
 */
package net.garsato.foodhearts;

import net.fabricmc.api.ClientModInitializer;

public class FoodHeartsModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}

}
