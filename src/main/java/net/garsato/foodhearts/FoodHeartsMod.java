/*
 * Tracks a per-player heart total that grows by half a heart for each food not yet recorded as
 * eaten, applies it to the player's health attribute, and enforces a death limit. When the limit
 * is hit, the code bans the player, leaves a chest with their head and a stats sign, and schedules
 * an unban. State lives in static maps keyed by UUID. Fabric event handlers registered in
 * onInitialize load it on join and respawn, save it on disconnect, shutdown and an autosave
 * interval, and lift due bans every tick. A named RevivalOrb item lifts a scheduled ban early. Ban
 * timing and profiles are persisted through BanDataManager, and per-player stats through
 * PlayerDataManager.
 */
package net.garsato.foodhearts;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.BufferedReader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.garsato.foodhearts.advancement.AdvancementManager;
import net.garsato.foodhearts.advancement.criterion.HeartCountCriterion;
import net.garsato.foodhearts.api.FoodHeartsAccess;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_167;
import net.minecraft.class_174;
import net.minecraft.class_178;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2551;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2767;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3336;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5134;
import net.minecraft.class_5218;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8242;
import net.minecraft.class_8779;
import net.minecraft.class_9279;
import net.minecraft.class_9296;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class FoodHeartsMod implements ModInitializer
{

	public static final String MOD_ID = "foodhearts";

	/**
	 * In-memory heart totals. A missing entry reads as 1.0 through getPlayerHeartCountByUuid, and
	 * the join handler overwrites the entry with the value loaded from disk.
	 */
	public static final Map<UUID, Float> playerHearts = new HashMap<>();
	/**
	 * Food names per player. Join and respawn store a new HashSet built from the loaded list, so
	 * later edits to this set leave the PlayerStats value alone.
	 */
	public static final Map<UUID, Set<String>> playerFoods = new HashMap<>();
	/**
	 * Set to true by checkAndBanPlayer the first time a player is banned, and read by grantHeart
	 * to withhold the flawless advancement. resetHungerBoundData puts it back to false.
	 */
	public static final Map<UUID, Boolean> playerDeathFlags = new HashMap<>();
	/**
	 * Death counts kept here are separate from PlayerDataManager's. The revive path zeroes both.
	 * The auto-unban path zeroes this one and the file, but zeroes PlayerDataManager's copy only
	 * when the player is online.
	 */
	public static final Map<UUID, Integer> playerDeathsCount = new HashMap<>();

	/**
	 * Profiles of banned players awaiting unban, keyed by UUID. The orb matches names against
	 * these values, and the tick handler passes them to the unban call.
	 */
	public static final Map<UUID, GameProfile> unbanProfiles = new HashMap<>();
	/**
	 * Static fields initialise in declaration order, and load receives unbanProfiles, so that map
	 * must be declared above this one or null would be passed. Values are the wall-clock
	 * millisecond at which each unban falls due.
	 */
	public static final Map<UUID, Long> scheduledUnbans = BanDataManager.load(unbanProfiles);
	/**
	 * Filled on every unban, whether by orb or by timer. No code here removes entries.
	 */
	public static final Set<UUID> teleportOnJoin = new HashSet<>();

	public static boolean hasPlayerDied(UUID uuid)
	{
		// A UUID with no entry counts as never having died.
		return playerDeathFlags.getOrDefault(uuid, false);
	}

	public static int getDeathCount(UUID uuid)
	{
		return playerDeathsCount.getOrDefault(uuid, 0);
	}

	public static void setDeathCount(UUID uuid, int count)
	{
		playerDeathsCount.put(uuid, count);
	}

	public static void setPlayerDeathFlag(UUID uuid, boolean hasDied)
	{
		playerDeathFlags.put(uuid, hasDied);
	}

	/**
	 * UUIDs queued on join. The END_SERVER_TICK handler drains the whole set each tick and skips
	 * players no longer online.
	 */
	private static final Set<UUID> pendingAdvancementSync = new HashSet<>();
	private static final Set<UUID> loadedPlayers = new HashSet<>();

	public static void queueAdvancementSync(class_3222 player)
	{
		pendingAdvancementSync.add(player.method_5667());
	}

	/**
	 * Holds "unknown" until detectWorldName replaces it.
	 */
	public static String currentWorldName = "unknown";

	public static void detectWorldName(MinecraftServer server)
	{
		// normalize() drops trailing "." segments so getFileName returns the folder name; for
		// example, a path ending in /saves/MyWorld/. yields MyWorld. A root path has no file name,
		// hence the unknown_world fallback.
		Path savePath = server.method_27050(class_5218.field_24188).toAbsolutePath().normalize();
		Path fileName = savePath.getFileName();
		String detectedName = fileName != null ? fileName.toString() : "unknown_world";
		currentWorldName = detectedName;
		System.out.println("[FoodHeartsMod] Detected world: " + detectedName);
	}

	private static String lastWorldName = null;

	/**
	 * Rewrites ban_count in the player's existing playerdata JSON and keeps every other property.
	 * When the file does not exist, nothing is created. Any read, parse or write failure is logged
	 * and swallowed, including a file whose top level is not a JSON object, so callers carry on.
	 */
	public static void saveBanCountToJson(UUID uuid, int banCount, MinecraftServer server)
	{
		try
		{
			Path path = server.method_27050(class_5218.field_24188).resolve("playerdata").resolve(uuid + ".json");
			if (Files.exists(path))
			{
				JsonObject json;
				try (BufferedReader reader = Files.newBufferedReader(path))
				{
					json = JsonParser.parseReader(reader).getAsJsonObject();
				}

				// addProperty replaces an existing ban_count rather than adding a second one.
				json.addProperty("ban_count", banCount);

				// The reader's try block has already closed the file before this writer opens it,
				// and newBufferedWriter truncates that same file.
				try (Writer writer = Files.newBufferedWriter(path))
				{
					new GsonBuilder().setPrettyPrinting().create().toJson(json, writer);
				}

				System.out.println("[FoodHeartsMod] Preserved ban_count = " + banCount + " for " + uuid);
			}
		} catch (Exception e)
		{
			System.err.println("[FoodHeartsMod] Failed to preserve ban_count for: " + uuid);
			e.printStackTrace();
		}
	}

	@Override
	public void onInitialize()
	{
		ModConfig.load(); // Load config first
		// Registers the criterion that grantHeart triggers with the heart count.
		class_174.method_767("foodhearts:heart_count", HeartCountCriterion.INSTANCE);
		PlayerFirstJoinHealthHandler.register();
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> Commands.register(dispatcher));
		// The foodhearts command is gated by method_9259(2). reloadconfig re-runs ModConfig.load.
		// reset takes a single-word player name, looks it up among online players only, and
		// returns 0 when the player is absent. A reset that fails still returns 1 after sending
		// the error.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("foodhearts").requires(source -> source.method_9259(2)).then(class_2170.method_9247("reloadconfig").executes(context -> { ModConfig.load(); context.getSource().method_9226(() -> class_2561.method_43470("[FoodHeartsMod] Config reloaded!"), false); return 1; })).then(class_2170.method_9247("reset").then(
				class_2170.method_9244("player", StringArgumentType.word()).executes(context -> {
					String playerName = StringArgumentType.getString(context, "player");
					class_3222 target = context.getSource().method_9211().method_3760().method_14566(playerName);

					if (target == null) {
						context.getSource().method_9213(class_2561.method_43470("Player not found or not online."));
						return 0;
					}

					boolean result = resetHungerBoundData(target, context.getSource().method_9211());
					if (result) {
						context.getSource().method_9226(() -> class_2561.method_43470("[FoodHeartsMod] Reset data for " + playerName), false);
					} else {
						context.getSource().method_9213(class_2561.method_43470("Failed to reset data for " + playerName));
					}
					return 1;
				})))));

		// Handles use of a RevivalOrb: the item must be field_8449, its custom data text must
		// contain RevivalOrb, and its custom name names the banned player. A match lifts the ban,
		// zeroes death counts in memory and on file, consumes one orb, plays the totem sound,
		// broadcasts the revival and awards second_chances. An orb with no name or an unmatched
		// name returns field_5814.
		UseItemCallback.EVENT.register((player, world, hand) -> {
			if (world.field_9236)
			{
				return class_1269.field_5811; // Skip client-side
			}

			class_1799 stack = player.method_5998(hand);
			class_9279 customData = stack.method_58694(class_9334.field_49628);
			class_2561 customName = stack.method_58694(class_9334.field_49631);

			boolean isRevivalOrb = false;

			if (customData != null)
			{
				// The test is a substring match on the component's string form, so any custom data
				// whose text contains RevivalOrb counts, whether in a key or a value.
				if (customData.toString().contains("RevivalOrb"))
				{
					System.out.println("[FoodHeartsMod] Detected Revival Orb via string check");
					isRevivalOrb = true;
				}
			}

			if (stack.method_31574(class_1802.field_8449) && isRevivalOrb)
			{
				System.out.println("[Orb] Throw prevented for RevivalOrb");

				if (customName != null)
				{
					String targetName = customName.getString().trim();
					System.out.println("[Orb] Attempting to revive: " + targetName);

					UUID matchedUUID = null;
					GameProfile matchedProfile = null;

					// The name match ignores case, and trim removes surrounding spaces. If two
					// profiles share a name, the first one in HashMap iteration order wins.
					for (Map.Entry<UUID, GameProfile> entry : unbanProfiles.entrySet())
					{
						if (entry.getValue().getName().equalsIgnoreCase(targetName))
						{
							matchedUUID = entry.getKey();
							matchedProfile = entry.getValue();
							break;
						}
					}

					if (matchedUUID != null && matchedProfile != null)
					{
						// Removes the profile from the same list that checkAndBanPlayer adds its
						// ban entry to, drops both scheduled-unban records, and saves both maps so
						// the stored schedule matches memory.
						player.method_5682().method_3760().method_14563().method_14635(matchedProfile);
						unbanProfiles.remove(matchedUUID);
						scheduledUnbans.remove(matchedUUID);
						teleportOnJoin.add(matchedUUID);
						BanDataManager.save(scheduledUnbans, unbanProfiles);

						// Reset death count to 0 after unban
						setDeathCount(matchedUUID, 0);
						PlayerDataManager.setDeathCount(matchedUUID, 0);

						// If player is currently online, refresh name color
						class_3222 revived = player.method_5682().method_3760().method_14602(matchedUUID);
						if (revived != null)
						{
							PlayerDataManager.setDeathCount(revived.method_5667(), 0);
							if(ModConfig.enableEssentialCommandsNicknames)
							{
								NameColorHelper.applyDeathColor(revived);
							}
						}

						PlayerDataManager.saveDeathCountToFile(matchedUUID, player.method_5682().method_30002(), 0);

						System.out.println("[FoodHeartsMod] Reset death count to 0 after revival for UUID: " + matchedUUID);

						// Preserve ban count
						try
						{
							Path path = player.method_5682().method_27050(class_5218.field_24188).resolve("playerdata").resolve(matchedUUID + ".json");
							if (Files.exists(path))
							{
								JsonObject json;
								try (BufferedReader reader = Files.newBufferedReader(path))
								{
									json = JsonParser.parseReader(reader).getAsJsonObject();
								}

								int banCount = PlayerDataManager.getBanCount(matchedUUID, player.method_5682());
								saveBanCountToJson(matchedUUID, banCount, player.method_5682());

								try (Writer writer = Files.newBufferedWriter(path))
								{
									new GsonBuilder().setPrettyPrinting().create().toJson(json, writer);
								}

								System.out.println("[FoodHeartsMod] Preserved ban_count = " + banCount + " for " + matchedUUID + " after revival");
							}
						} catch (Exception e)
						{
							System.err.println("[FoodHeartsMod] Failed to preserve ban_count after revival for: " + matchedUUID);
							e.printStackTrace();
						}

						// Each revival uses one orb; a stack of several keeps the rest.
						stack.method_7934(1);
						player.method_7353(class_2561.method_43470("You have revived " + targetName + "!"), false);

						if (player instanceof class_3222 serverPlayer)
						{
							playTotemSound(serverPlayer);
						}

						class_2561 broadcast = class_2561.method_43470(player.method_5477().getString() + " has revived " + targetName + " using an Orb of Revival!").method_27692(class_124.field_1060);
						player.method_5682().method_3760().method_43514(broadcast, false);

						// Each criterion name from progress.method_731() is awarded, so
						// second_chances completes however many criteria it defines. If the
						// advancement does not exist, this step is skipped.
						class_2960 reviveAdvancementId = class_2960.method_60655("foodhearts", "husbandry/second_chances");
						class_8779 entry = player.method_5682().method_3851().method_12896(reviveAdvancementId);
						if (entry != null && player instanceof class_3222 serverPlayer)
						{
							class_167 progress = serverPlayer.method_14236().method_12882(entry);
							if (!progress.method_740())
							{
								for (String criterion : progress.method_731())
								{
									serverPlayer.method_14236().method_12878(entry, criterion);
								}
							}
						}

						return class_1269.field_5812;
					}

					player.method_7353(class_2561.method_43470("No banned player found with the name: " + targetName), false);
					return class_1269.field_5814;
				}

				return class_1269.field_5814;
			}

			return class_1269.field_5811;
		});

		// A second handler repeats the RevivalOrb check on the tag from method_57463. A match
		// returns field_5814 without reviving anyone.
		UseItemCallback.EVENT.register((player, world, hand) ->
		{
			if (world.field_9236)
			{
				return class_1269.field_5811;
			}

			class_1799 stack = player.method_5998(hand);
			class_9279 customData = stack.method_58694(class_9334.field_49628);

			if (stack.method_31574(class_1802.field_8449) && customData != null)
			{
				class_2487 tag = customData.method_57463();
				if (tag.toString().contains("RevivalOrb"))
				{
					System.out.println("[FoodHeartsMod] Detected Revival Orb via string check");
					System.out.println("[Orb] Throw prevented for RevivalOrb");
					return class_1269.field_5814;
				}
			}

			return class_1269.field_5811;
		});

		// Only logs. unbanProfiles was already filled when the class loaded, through the
		// scheduledUnbans initializer.
		ServerLifecycleEvents.SERVER_STARTED.register(server ->
		{
			if (ModConfig.autoUnbanEnabled)
			{
				System.out.println("[FoodHeartsMod] Skipping unban profile rebuild. Using saved profiles.");
				// Do not clear or rebuild unbanProfiles — they are already loaded from disk
			}
		});

		// Saves every online player before shutdown. The ban schedule is saved here only when
		// auto-unban is on.
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
			// Save data for all online players
			for (class_3222 player : server.method_3760().method_14571()) {
				PlayerDataManager.savePlayerData(player, player.method_51469());
				System.out.println("[FoodHeartsMod] Saved player data for: " + player.method_5477().getString());
			}

			// Save auto-unban data
			if (ModConfig.autoUnbanEnabled) {
				BanDataManager.save(scheduledUnbans, unbanProfiles);
				System.out.println("[FoodHeartsMod] Saved scheduled unbans to disk.");
			}
		});

		// Runs when a player entity is copied; alive is false when the copy follows a death. Data
		// is loaded from disk only when memory has no heart entry, and the stored health is
		// applied. On death, hearts then drop to 1.0, foods empty, advancement criteria reset, and
		// health is applied again at 2 HP.
		ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
			UUID uuid = newPlayer.method_5667();

			if (!playerHearts.containsKey(uuid)) {
				PlayerDataManager.PlayerStats stats = PlayerDataManager.loadPlayerData(newPlayer, newPlayer.method_51469());
				playerHearts.put(uuid, stats.heartCount());
				playerFoods.put(uuid, new HashSet<>(stats.foods()));

				System.out.println("[FoodHeartsMod] Loaded data on respawn for: " + newPlayer.method_5477().getString()
						+ " | Hearts: " + stats.heartCount() + ", Foods: " + stats.foods().size());
			}

			applyStoredHealth(newPlayer);

			if (!alive) {
				AdvancementManager.resetAllCriteria(newPlayer);
				playerHearts.put(uuid, 1.0f);
				playerFoods.put(uuid, new HashSet<>());
				applyStoredHealth(newPlayer);

				System.out.println("[FoodHeartsMod] Player died. Progress reset for: " + newPlayer.method_5477().getString());
			}

			if(ModConfig.enableEssentialCommandsNicknames) {
				NameColorHelper.applyDeathColor(newPlayer);
			}

		});

		// On join, stats from PlayerDataManager fill both maps and health is applied. Advancement
		// visibility is refreshed, and a sync is queued that runs at the end of the tick, after
		// this handler.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.method_32311();
			class_3218 world = player.method_51469();
			UUID uuid = player.method_5667();

			// Load player data from PlayerDataManager
			PlayerDataManager.PlayerStats stats = PlayerDataManager.loadPlayerData(player, world);
			playerHearts.put(uuid, stats.heartCount());
			playerFoods.put(uuid, new HashSet<>(stats.foods()));

			System.out.println("[FoodHeartsMod] Loaded data on join for: " + player.method_5477().getString()
					+ " | Hearts: " + stats.heartCount() + ", Foods: " + stats.foods().size());

			// Apply health
			applyStoredHealth(player);

			// Sync advancements
			AdvancementManager.updateAdvancementVisibility(player);
			queueAdvancementSync(player);
			PlayerJoinListener.register();

			if(ModConfig.enableEssentialCommandsNicknames) {
				NameColorHelper.applyDeathColor(player);
			}

			// Fallback for first-time join
			if (!playerHearts.containsKey(uuid)) {
				playerHearts.put(uuid, 1.0f);
				playerFoods.put(uuid, new HashSet<>());
				setBaseHealth(player, 1.0f);
				System.out.println("[FoodHeartsMod] First join fallback triggered. Set base health for: " + player.method_5477().getString());
			} else {
				// The heart total is applied again as base health; for example, 4.5 hearts sets
				// 9.0.
				float hearts = playerHearts.get(uuid);
				setBaseHealth(player, hearts);
			}
		});

		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			class_3222 player = handler.method_32311();
			// Persists the player on disconnect. The maps keep their entries.
			PlayerDataManager.savePlayerData(player, player.method_51469());
		});

		ServerTickEvents.START_SERVER_TICK.register(server ->
		{
			// Autosave runs whenever method_3780() is a multiple of autosaveIntervalTicks; for
			// example, every 6000th tick for an interval of 6000. The interval must not be 0, or
			// the modulo throws ArithmeticException.
			if (server.method_3780() % ModConfig.autosaveIntervalTicks == 0)
			{
				for (class_3222 player : server.method_3760().method_14571())
				{
					PlayerDataManager.savePlayerData(player, player.method_51469());
				}
				System.out.println("[FoodHeartsMod] Autosaved all player data.");
			}

			// Unbans fall due by wall-clock time, not ticks, so time while the server is stopped
			// counts toward a saved delay.
			long currentTime = System.currentTimeMillis();
			Iterator<Map.Entry<UUID, Long>> iterator = scheduledUnbans.entrySet().iterator();
			// The flag is rechecked on each pass, so with auto-unban off every entry stays. Due
			// entries are removed through the iterator, because removing from the map during
			// iteration would throw ConcurrentModificationException.
			while (ModConfig.autoUnbanEnabled && iterator.hasNext())
			{
				Map.Entry<UUID, Long> entry = iterator.next();
				UUID uuid = entry.getKey();
				// A due entry is removed whether or not its profile exists, so a missing profile
				// is logged once and never retried.
				if (currentTime >= entry.getValue())
				{
					GameProfile profile = unbanProfiles.get(uuid);
					if (profile != null)
					{
						server.method_3760().method_14563().method_14635(profile);

						// Reset death count to 0
						setDeathCount(uuid, 0);
						PlayerDataManager.saveDeathCountToFile(uuid, server.method_30002(), 0);

						// If player is online, refresh name color
						class_3222 unbannedPlayer = server.method_3760().method_14602(uuid);
						if (unbannedPlayer != null)
						{
							PlayerDataManager.setDeathCount(unbannedPlayer.method_5667(), 0);
							if(ModConfig.enableEssentialCommandsNicknames) {
								NameColorHelper.applyDeathColor(unbannedPlayer);
							}
						}

						// Preserve ban count after unban
						int currentBanCount = PlayerDataManager.getBanCount(uuid, server);
						saveBanCountToJson(uuid, currentBanCount, server);

						teleportOnJoin.add(uuid);
						System.out.println("[FoodHeartsMod] Auto-unbanned player UUID: " + uuid);
						System.out.println("[FoodHeartsMod] Reset death count to 0 after unban for: " + uuid);
					}
					else
					{
						System.out.println("[FoodHeartsMod] Failed to unban UUID (missing profile): " + uuid);
					}

					iterator.remove();
					unbanProfiles.remove(uuid);
				}
			}
		});

		// Drain queued advancement syncs after each server tick
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Each queued UUID is removed after one attempt, so a player who left before the tick
			// ended gets no sync.
			Iterator<UUID> iterator = pendingAdvancementSync.iterator();
			while (iterator.hasNext()) {
				UUID uuid = iterator.next();
				class_3222 player = server.method_3760().method_14602(uuid);
				if (player != null) syncAdvancementProgress(player);
				iterator.remove();
			}
		});

		System.out.println("[FoodHeartsMod] Initialized!");
	}

	public static float getPlayerHeartCountByUuid(UUID uuid)
	{
		// A missing entry defaults to 1.0 heart, the same value used on death and reset.
		return playerHearts.getOrDefault(uuid, 1.0F);
	}

	public static void setPlayerHeartCountByUuid(UUID uuid, float count)
	{
		playerHearts.put(uuid, count);
	}

	/**
	 * Applies hearts times two to the health attribute; for example, 3.5 hearts gives 7.0. Unlike
	 * grantHeart, this does not follow up with method_6033 to set current health.
	 */
	public static void applyStoredHealth(class_3222 player)
	{
		float hearts = getPlayerHeartCountByUuid(player.method_5667());
		float maxHealth = hearts * 2.0f;
		player.method_5996(class_5134.field_23716).method_6192(maxHealth);
		System.out.println("[FoodHeartsMod] Applied " + hearts + " hearts (" + maxHealth + " HP) to " + player.method_5477().getString());
	}

	/**
	 * Awards half a heart for the item from player.method_6047() when PlayerDataManager has not
	 * recorded it as eaten, capped at 21 hearts (42 HP). The food is recorded, the total saved,
	 * the attribute raised and health set from method_6063() before the sound, criterion and
	 * flawless checks run.
	 */
	public static void grantHeart(class_3222 player)
	{
		UUID uuid = player.method_5667();
		class_1792 food = player.method_6047().method_7909();

		if (PlayerDataManager.hasEaten(uuid, food)) return;

		float currentHearts = PlayerDataManager.getHeartCount(uuid);
		//Limits to 21 Hearts

		if (currentHearts > 21.0f)
		{
			// A total above the cap, such as 21.5, is clamped to 21 and health reset without
			// recording the food. Exactly 21 falls to the next check and returns with nothing
			// changed.
			PlayerDataManager.setHeartCount(uuid, 21.0f);
			player.method_5996(class_5134.field_23716).method_6192(42.0);
			player.method_6033(player.method_6063());
			return;
		}

		if (currentHearts >= 21.0f)
		{
			return;
		}

		PlayerDataManager.addFood(uuid, food);

		// For example, 20.5 becomes 21.0, and min keeps the cap. The criterion below receives the
		// truncated count, so 10.5 hearts triggers with 10.
		float newHeartCount = Math.min(currentHearts + 0.5f, 21.0f);
		PlayerDataManager.setHeartCount(uuid, newHeartCount);
		PlayerDataManager.savePlayerData(player, player.method_51469());
		player.method_5996(class_5134.field_23716).method_6192(newHeartCount * 2.0f);
		player.method_6033(player.method_6063());

		// Play sound if heart count increased
		if (newHeartCount > currentHearts)
		{
			playHeartGainSound(player);
			System.out.println("[FoodHeartsMod] Granted a heart for consuming a new food for player " + player.method_5477().getString());
		}

		// Trigger advancement criterion
		HeartCountCriterion.INSTANCE.trigger(player, (int) newHeartCount);

		// Auto-grant "How Am I Still Alive?" only if player hasn't died
		if (!hasPlayerDied(uuid) && newHeartCount >= 21.0f)
		{
			// The flawless criterion is awarded, with a sound from method_56078, when 21 hearts is
			// reached by a player whose death flag is unset and the advancement is not yet done.
			class_2960 flawlessId = class_2960.method_60655("foodhearts", "husbandry/how_am_i_still_alive");
			class_8779 flawless = player.method_5682().method_3851().method_12896(flawlessId);
			if (flawless != null)
			{
				class_167 progress = player.method_14236().method_12882(flawless);
				if (!progress.method_740())
				{
					player.method_14236().method_12878(flawless, "flawless");
					player.method_56078(class_3417.field_15195);
					System.out.println("[FoodHeartsMod] Granted 'How Am I Still Alive?' to " + player.method_5477().getString());
				}
			}
		}
	}

	/**
	 * Runs when bans are enabled and PlayerDataManager's death count has reached
	 * banAfterDeathsLimit. It increments and persists the ban count and leaves a chest with the
	 * player's head plus a stats sign at the death block. It then resets hearts, foods, hp
	 * criteria and stored data, bans and disconnects the player, and schedules the unban.
	 */
	public static void checkAndBanPlayer(class_3222 player)
	{
		if (!ModConfig.banAfterDeathsEnabled)
			return;

		UUID uuid = player.method_5667();
		int deaths = PlayerDataManager.getDeathCount(uuid);

		// For example, a count of 3 with a limit of 3 bans.
		if (deaths >= ModConfig.banAfterDeathsLimit)
		{
			MinecraftServer server = player.method_5682();
			if (server == null)
				return;

			// Increment and fetch ban count
			PlayerDataManager.incrementBanCount(uuid, server);
			int currentBanCount = PlayerDataManager.getBanCount(uuid, server);
			saveBanCountToJson(uuid, currentBanCount, server);

			// This is the value that sets the delay and is written to JSON again just before the
			// ban.
			int banCount = PlayerDataManager.getBanCount(uuid, server);

			// Schedule auto-unban with exponential backoff
			long delay = ModConfig.autoUnbanDelayMillis * (1L << (banCount - 1)); // Double each ban
			// The delay doubles with each ban. With autoUnbanDelayMillis of 3,600,000 and a third
			// ban, the delay is 3,600,000 × 4 = 14,400,000 ms, logged as 240 minutes. The unban
			// time is fixed here, before the chest and sign work.
			long unbanTime = System.currentTimeMillis() + delay;

			// Place player head in a chest where they died
			class_1799 head = new class_1799(class_1802.field_8575);
			GameProfile profile = player.method_7334();
			class_9296 headProfile = new class_9296(profile);
			head.method_57379(class_9334.field_49617, headProfile);
			head.method_57379(class_9334.field_49631, class_2561.method_43470(player.method_5477().getString() + "'s Head"));

			// The block at the player's position becomes a chest, whatever was there before. The
			// head goes into slot 0, and the position is broadcast when announceChestLocation is
			// on.
			class_2338 deathPos = class_2338.method_49638(player.method_19538());
			class_3218 serverWorld = player.method_51469();

			serverWorld.method_8501(deathPos, class_2246.field_10034.method_9564());

			class_2586 blockEntity = serverWorld.method_8321(deathPos);
			if (blockEntity instanceof class_2595 chest)
			{
				chest.method_5447(0, head);
				chest.method_5431();
				System.out.println("[FoodHeartsMod] Placed death chest at " + deathPos.method_10263() + ", " + deathPos.method_10264() + ", " + deathPos.method_10260());

				if (ModConfig.announceChestLocation)
				{
					class_2561 chestMsg = class_2561.method_43470("Death chest location: ").method_10852(class_2561.method_43470(deathPos.method_10263() + ", " + deathPos.method_10264() + ", " + deathPos.method_10260()).method_27692(class_124.field_1075));
					serverWorld.method_8503().method_3760().method_43514(chestMsg, false);
				}


			}

			//Sign for Stats
			int foodsEaten = PlayerDataManager.getFoodsEaten(uuid, server);
			float hearts = PlayerDataManager.getHeartCount(uuid);

			//Time Alive for player
			int ticksPlayed = player.method_14248().method_15025(
					class_3468.field_15419.method_14956(class_3468.field_15417)
			);
			// Integer division by 24000 ticks per Minecraft day, so 50,000 ticks reports 2 days.
			int daysSurvived = ticksPlayed / 24000;

			//Place a stats sign in front of the chest
			class_3218 world = player.method_51469();

			// Get chest facing direction
			class_2680 chestState = world.method_8320(deathPos);
			// A block state without the facing property falls back to field_11043, so the sign
			// still gets a direction.
			class_2350 chestFacing = chestState.method_28498(class_2741.field_12481)
					? chestState.method_11654(class_2741.field_12481)
					: class_2350.field_11043; // fallback

			// Get tile in front of chest
			class_2338 signPos = deathPos.method_10093(chestFacing);
			class_2680 signState = class_2246.field_10187.method_9564()
					.method_11657(class_2551.field_11726, chestFacing);

			// The sign replaces whatever block is one step out in the chest's facing direction and
			// takes the same facing.
			world.method_8501(signPos, signState);

			// Get sign block entity
			class_2586 be = world.method_8321(signPos);
			// The four front-text rows get the name, hearts, foods eaten and days; the text is
			// then marked changed and a block update is sent with flags 3.
			if (be instanceof class_2625 sign) {
				//Death Stats Sign
				// Start with existing front text
				class_8242 currentText = sign.method_49853();

				// Fill in the stat lines
				currentText = currentText
						.method_49857(0, class_2561.method_43470(player.method_5477().getString()))
						.method_49857(1, class_2561.method_43470("❤: " + hearts))
						.method_49857(2, class_2561.method_43470("Foods: " + foodsEaten))
						.method_49857(3, class_2561.method_43470("Days: " + daysSurvived));

				// Apply updated text to the front side
				sign.method_49840(currentText, true);
				sign.method_5431();
				world.method_8413(signPos, sign.method_11010(), sign.method_11010(), 3);
			}


			// Set hasDied to true ONLY IF it wasn't already set
			if (!hasPlayerDied(uuid)) // Check current state
			{
				setPlayerDeathFlag(uuid, true); // Update playerDeathFlags map

				System.out.println("[FoodHeartsMod] hasDied set to TRUE for " + player.method_5477().getString());
			}

			// Reset health and data
			playerFoods.put(uuid, new HashSet<>());
			// In-memory hearts return to 1.0, and the attribute and current health are set to 2.0
			// to match.
			playerHearts.put(uuid, 1.0f);
			player.method_5996(class_5134.field_23716).method_6192(2.0);
			player.method_6033(2.0f);

			// Grant advancement progression
			class_2960 id = class_2960.method_60654("foodhearts:husbandry/ahealthyobsession");
			// Criteria hp_3 and above are revoked and hp_2 is granted, so the advancement matches
			// 2 HP; for example, holding hp_1, hp_2 and hp_8 leaves hp_1 and hp_2. Every obtained
			// name starting with hp_ must end in an integer, or parseInt throws out of this
			// method.
			class_8779 entry = server.method_3851().method_12896(id);
			if (entry != null) {
				class_167 progress = player.method_14236().method_12882(entry);

				String criterion = "hp_2";

				// Defensive copy to avoid ConcurrentModificationException
				Set<String> obtainedCriteria = new HashSet<>((Collection<String>) progress.method_734());

				for (String obtained : obtainedCriteria) {
					if (obtained.startsWith("hp_") && Integer.parseInt(obtained.substring(3)) > 2) {
						player.method_14236().method_12883(entry, obtained);
					}
				}

				if (!obtainedCriteria.contains(criterion)) {
					player.method_14236().method_12878(entry, criterion);
					System.out.println("[DEBUG] Granted advancement criterion: " + criterion);
				}
			}

			// Stored data is cleared in both PlayerDataManager and FoodHeartsPersistentState, and
			// then a blank PlayerFoodData takes its place.
			PlayerDataManager.saveClearedData(uuid, world);
			FoodHeartsPersistentState.clearPlayerData(uuid);
			FoodHeartsPersistentState.setPlayerData(uuid, new FoodHeartsPersistentState.PlayerFoodData());

			System.out.println("[FoodHeartsMod] Reset data and saved fresh JSON for " + player.method_5477().getString());


			// Save updated ban count before ban
			saveBanCountToJson(uuid, banCount, server);

			// Ban the player
			String reason = "Your soul has faded after " + deaths + " deaths. Darkness claims you.";
			// The same reason text is used for the ban entry and for the disconnect message sent
			// through field_13987.
			class_3336 banEntry = new class_3336(profile, null, null, null, reason);
			server.method_3760().method_14563().method_14633(banEntry);

			player.field_13987.method_52396(class_2561.method_43470(reason));

			// The broadcast is copied with method_27661 before the 0x00FF00 colour is applied.
			class_2561 broadcast = class_2561.method_43470(player.method_5477().getString() + " was banished by the will of the gods.").method_27661().method_27694(style -> style.method_36139(0x00FF00));
			server.method_3760().method_43514(broadcast, false);

			System.out.println("[FoodHeartsMod] Banned player " + player.method_5477().getString() + " after " + deaths + " deaths.");

			// Schedule unban with correct delay

			scheduledUnbans.put(uuid, unbanTime);
			// The schedule and profile are stored after the ban and saved at once, so the tick
			// handler lifts the ban once unbanTime has passed.
			unbanProfiles.put(uuid, profile);

			BanDataManager.save(scheduledUnbans, unbanProfiles);

			System.out.println("[FoodHeartsMod] Unban scheduled in " + (delay / 1000 / 60) + " minutes (Ban Count = " + banCount + ")");
		}
	}

	public static void setBaseHealth(class_3222 player, float heartCount)
	{
		// Same hearts-to-HP rule as applyStoredHealth, but for a given count; 1.0 heart gives 2.0.
		double expected = heartCount * 2.0;
		player.method_5996(class_5134.field_23716).method_6192(expected);
		System.out.println("[FoodHeartsMod] Set base health to " + heartCount + " hearts for " + player.method_5477().getString());
	}


	// Sync advancement progress based on MAX HEALTH
	public static void syncAdvancementProgress(class_3222 player) {
		double health = player.method_5996(class_5134.field_23716).method_6201(); // Max HP attribute
		// Floored to whole HP, so 7.5 becomes 7, the highest milestone granted below.
		int totalHealth = (int) Math.floor(health);

		MinecraftServer server = player.method_5682();
		if (server == null) return;

		class_2960 advId = class_2960.method_60655("foodhearts", "husbandry/ahealthyobsession");
		class_8779 advEntry = server.method_3851().method_12896(advId);
		if (advEntry == null) return;

		class_167 progress = player.method_14236().method_12882(advEntry);

		boolean hasHp1 = false;
		boolean hasHp2 = false;

		// Check for existing criteria
		for (String criterion : progress.method_734()) {
			if (criterion.equals("hp_1")) {
				hasHp1 = true;
			} else if (criterion.equals("hp_2")) {
				hasHp2 = true;
			}
		}

		// Force hp_1 if missing
		if (!hasHp1) {
			// hp_1 and hp_2 are granted whatever the current health is.
			player.method_14236().method_12878(advEntry, "hp_1");
		}

		// Force hp_2 if missing
		if (!hasHp2) {
			player.method_14236().method_12878(advEntry, "hp_2");
		}

		// Grant milestones hp_3 → hp_42
		for (int i = 3; i <= totalHealth && i <= 42; i++) {
			// With 9 HP this grants hp_3 to hp_9, and above 42 it stops at hp_42. Criteria the
			// lookup returns null for, and completed ones, are skipped.
			String criterion = "hp_" + i;
			class_178 criterionProgress = progress.method_737(criterion);
			if (criterionProgress != null && !criterionProgress.method_784()) {
				player.method_14236().method_12878(advEntry, criterion);
				System.out.println("[DEBUG] Granted advancement for " + criterion);
			}
		}
	}

	public static void clearAllPlayerData()
	{
		// Clears only hearts and foods. Death flags, death counts, ban data and the sync queue are
		// kept.
		playerFoods.clear();
		playerHearts.clear();
		System.out.println("[FoodHeartsMod] Cleared all in-memory player data for new world");
	}

	public static float getPlayerHeartCount(class_3222 player)
	{
		return getPlayerHeartCountByUuid(player.method_5667());
	}

	public static void setPlayerHeartCount(class_3222 player, float count)
	{
		setPlayerHeartCountByUuid(player.method_5667(), count);
	}

	public static Set<String> getPlayerFoods(class_3222 player)
	{
		return getPlayerFoodsByUuid(player.method_5667());
	}

	public static void setPlayerFoods(class_3222 player, Set<String> foods)
	{
		setPlayerFoodsByUuid(player.method_5667(), foods);
	}

	public static Set<String> getPlayerFoodsByUuid(UUID uuid)
	{
		// Stores a new empty set for an unknown player, so a caller adding to the result changes
		// the map's entry.
		return playerFoods.computeIfAbsent(uuid, k -> new HashSet<>());
	}

	public static void setPlayerFoodsByUuid(UUID uuid, Set<String> foods)
	{
		playerFoods.put(uuid, foods);
	}

	private static void playHeartGainSound(class_3222 player)
	{
		// Sends the packet through this player's own field_13987 at their position, so it goes to
		// that player's connection alone.
		class_243 pos = player.method_19538();
		class_6880<class_3414> heartGainSound = class_7923.field_41172.method_47983(class_3417.field_14627);
		player.field_13987.method_14364(new class_2767(heartGainSound, class_3419.field_15248, pos.field_1352, pos.field_1351, pos.field_1350, 1.0f, 1.0f, player.method_59922().method_43055()));
	}

	private static void playTotemSound(class_3222 player)
	{
		// Same as playHeartGainSound with a different sound, used after a revival.
		class_243 pos = player.method_19538();
		class_6880<class_3414> totemSound = class_7923.field_41172.method_47983(class_3417.field_14931);
		player.field_13987.method_14364(new class_2767(totemSound, class_3419.field_15248, pos.field_1352, pos.field_1351, pos.field_1350, 1.0f, 1.0f, player.method_59922().method_43055()));
	}



	/**
	 * Grants only the one hp_ criterion that matches current max HP, not the ones below it. It is
	 * skipped when progress.method_740() is true or the criterion is already listed as obtained.
	 */
	public static void updateAdvancementProgress(class_3222 player) {
		double health = player.method_5996(class_5134.field_23716).method_6201();
		// Max health is truncated, so 20 HP maps to hp_20, and anything above 42 HP falls outside 1
		// to 42.
		int level = (int) health;
		if (level < 1 || level > 42) return;

		MinecraftServer server = player.method_5682();
		if (server == null) return;

		class_2960 id = class_2960.method_60655("foodhearts", "husbandry/ahealthyobsession");
		class_8779 entry = server.method_3851().method_12896(id);
		if (entry == null) return;

		class_167 progress = player.method_14236().method_12882(entry);
		String criterion = "hp_" + level;

		if (!progress.method_740()) {
			for (String obtained : progress.method_734()) {
				if (obtained.equals(criterion)) return;
			}
			player.method_14236().method_12878(entry, criterion);
			System.out.println("[DEBUG] Granted advancement criterion: " + criterion);
		}
	}

	/**
	 * Holds an item stack and a target UUID in final fields.
	 */
	public static class OrbTagData {
		public final class_1799 stack;
		public final UUID target;

		public OrbTagData(class_1799 stack, UUID target) {
			this.stack = stack;
			this.target = target;
		}
	}


	/**
	 * Wipes the player's in-memory, attribute, advancement and stored data and deletes their JSON
	 * file. It then saves and reloads blank data, refills the maps from that load, and sets the
	 * death flag to false and the count to 0. Returns false if any step throws; steps before the
	 * failure are not undone, so the maps may be left without entries for that player.
	 */
	public static boolean resetHungerBoundData(class_3222 player, MinecraftServer server)
	{
		try
		{
			UUID uuid = player.method_5667();

			// Reset in-memory data
			playerHearts.remove(uuid);
			playerFoods.remove(uuid);
			playerDeathFlags.remove(uuid);
			playerDeathsCount.remove(uuid);

			// Reset player's health attribute
			player.method_5996(class_5134.field_23716).method_6192(2.0);
			player.method_6033(2.0f);

			// Clear advancements
			AdvancementManager.resetAllCriteria(player);

			// Delete playerdata file if it exists (so data is completely gone)
			Path playerDataPath = server.method_27050(class_5218.field_24188).resolve("playerdata").resolve(uuid + ".json");
			// Deleted first, so the save below starts without the old file.
			if (Files.exists(playerDataPath))
			{
				Files.delete(playerDataPath);
				System.out.println("[FoodHeartsMod] Deleted persistent data file for " + player.method_5477().getString());
			}

			// Clear memory persistent data
			FoodHeartsPersistentState.clearPlayerData(uuid);

			// Store blank persistent data
			FoodHeartsPersistentState.setPlayerData(uuid, new FoodHeartsPersistentState.PlayerFoodData());

			// Clear foods EATEN (NBT-based)
			if (player instanceof FoodHeartsAccess fha)
			{
				// Only a player implementing FoodHeartsAccess has their foodsEaten list replaced
				// with an empty class_2499.
				fha.setFoodsEaten(new class_2499()); // Clear foodsEaten NBT list
			}

			// Resave the blank data
			PlayerDataManager.savePlayerData(player, player.method_51469());
			// Reload player data again (fresh load)
			PlayerDataManager.PlayerStats stats = PlayerDataManager.loadPlayerData(player, player.method_51469());

			// The maps take the reloaded values rather than fixed ones, so the reset ends on
			// whatever loadPlayerData yields for blank data.
			playerHearts.put(uuid, stats.heartCount());
			playerFoods.put(uuid, new HashSet<>(stats.foods()));
			playerDeathFlags.put(uuid, false);
			playerDeathsCount.put(uuid, 0);

			// Reapply base health
			applyStoredHealth(player);

			return true;
		} catch (Exception e)
		{
			System.err.println("[FoodHeartsMod] Failed to reset player data for: " + player.method_5477().getString());
			e.printStackTrace();
			return false;
		}
	}

}
