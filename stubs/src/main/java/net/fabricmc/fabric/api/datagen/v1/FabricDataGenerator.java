// Stand-in for Fabric API's FabricDataGenerator: the data generator handed to the datagen entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
