/*
 * Registers a "foods" command that lists, for the player running it, each tracked food ID missing
 * from that player's eaten set, in alphabetical order, or a single all-eaten line when none
 * remain.
 */
package net.garsato.foodhearts;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class Commands {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("foods")
                .requires(source -> {
                    // Only allow this command to be run by players, not console
                    return source.method_9228() instanceof class_3222;
                })
                .executes(context -> {
                    class_3222 player = context.getSource().method_44023(); // get the player
                    assert player != null;
                    UUID uuid = player.method_5667();
                    Set<String> eaten = PlayerDataManager.getEatenFoodIds(uuid, Objects.requireNonNull(player.method_5682()));

                    Set<String> allFoods = EdibleFoodsList.getAllEdibleFoodIds();
                    // Copying into a TreeSet sorts the output and leaves the returned ID set
                    // untouched. removeAll matches exact strings, so eaten IDs must use the same
                    // form: all {a, b, c} minus eaten {b, x} leaves {a, c}.
                    Set<String> uneaten = new TreeSet<>(allFoods); // sorted
                    uneaten.removeAll(eaten);

                    player.method_7353(class_2561.method_43470("§6Foods you haven't eaten yet:"), false);

                    if (uneaten.isEmpty()) {
                        player.method_7353(class_2561.method_43470("§aYou’ve eaten all tracked foods!"), false);
                    } else {
                        for (String food : uneaten) {
                            player.method_7353(class_2561.method_43470(" §7• §f" + food), false);
                        }
                    }

                    return 1;
                })
        );
    }
}
