// The host's game half: a world, a player and its client, the mod started through its starts, and the player's commands.
package host;

import java.util.Scanner;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientRawInputEvent;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import team.reborn.energy.api.EnergyStorage;

public final class Host {
    private static final double REACH = 4.0;
    private static Host instance;
    private final boolean fabric = "fabric".equals(Loader.name);
    private final MinecraftServer server = new MinecraftServer();
    private final Minecraft client = new Minecraft(server);
    public final ServerPlayer player;

    public static void main(String[] args) throws Exception {
        Host host = start();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try {
                host.run(in.nextLine());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Creates the game and starts the mod, once a JVM. */
    public static synchronized Host start() throws Exception {
        if (instance == null) instance = new Host();
        return instance;
    }

    private Host() throws Exception {
        new ServerLevel(server, Level.OVERWORLD);
        new ServerLevel(server, Level.NETHER);
        block("stone", new Block());
        block("chest", new Block() {
            public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) { return menu("minecraft:chest", pos); }
        });
        block("ender_chest", new Block() {
            public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player user, BlockHitResult hit) {
                user.openMenu(menu("minecraft:ender_chest", pos));
                return InteractionResult.SUCCESS;
            }
        });
        player = new ServerPlayer(server.getLevel(Level.OVERWORLD));
        player.position = new Vec3(0, 64, 0);
        server.players.add(player);
        client.player = new LocalPlayer(player);
        // Runs every main entry point before any client one, the order Fabric uses on a client.
        // Each start is built with its no-argument constructor.
        if (fabric) {
            for (int i = 0; i < Loader.starts.size(); i++) {
                Object start = Class.forName(Loader.starts.get(i)).getConstructor().newInstance();
                if (i < Loader.mainStarts) ((ModInitializer) start).onInitialize();
                else ((ClientModInitializer) start).onInitializeClient();
            }
        } else {
            // Builds the mod class with a new mod bus and container, then posts only
            // RegisterCapabilitiesEvent. NeoForge fires further lifecycle events on that bus, and
            // the mod never receives them here.
            IEventBus modBus = BusBuilder.builder().build();
            Class.forName(Loader.starts.get(1)).getConstructor(IEventBus.class, ModContainer.class)
                    .newInstance(modBus, new ModContainer(Loader.starts.get(0)));
            modBus.post(new RegisterCapabilitiesEvent());
        }
    }

    private static void block(String id, Block block) {
        Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(id), block);
        Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(id), new Item(new Item.Properties()));
    }

    private static MenuProvider menu(String name, BlockPos pos) {
        return (containerId, user) -> new AbstractContainerMenu() {
            public boolean stillValid(Player viewer) { return viewer.canInteractWithBlock(pos, REACH); }
            public String toString() { return name + " at " + pos; }
        };
    }

    /** Runs one command of the player's and prints what changed. */
    public void run(String line) {
        String[] args = line.trim().split("\\s+");
        InteractionHand hand = line.endsWith("offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack held = player.getItemInHand(hand);
        boolean on = line.endsWith(" on");
        System.out.println(switch (args[0]) {
            case "place" -> {
                ServerLevel level = level(args, 5, server.getLevel(Level.OVERWORLD));
                level.setBlockAndUpdate(pos(args), BuiltInRegistries.BLOCK.getValue(Identifier.tryParse(args[4])).defaultBlockState());
                yield "placed " + args[4] + " at " + pos(args) + " in " + level.dimension();
            }
            case "give" -> {
                player.setItemInHand(hand, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.tryParse(args[1]))));
                yield "holding " + player.getItemInHand(hand) + " in " + hand;
            }
            case "tp" -> {
                player.level = level(args, 4, player.level());
                player.position = new Vec3(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
                yield "at " + player.position() + " in " + player.level().dimension();
            }
            case "look" -> {
                Vec3 at = Vec3.atCenterOf(pos(args));
                // Aims from 1.62 above the feet, a standing player's eye height, to the block's
                // centre. Unlike in the game, sneaking does not lower the eyes here.
                double dx = at.x() - player.position.x(), dy = at.y() - player.position.y() - 1.62, dz = at.z() - player.position.z();
                double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
                player.look = new Vec3(dx / length, dy / length, dz / length);
                yield "looking at " + pos(args);
            }
            case "sneak" -> {
                player.setShiftKeyDown(on);
                client.player.setShiftKeyDown(on);
                yield "sneaking: " + on;
            }
            case "creative" -> "creative: " + (player.creative = on);
            case "xp" -> {
                player.experienceProgress = 0;
                yield "xp level " + (player.experienceLevel = Integer.parseInt(args[1]));
            }
            // Calls Item.use directly, skipping the game's item-use path with its cooldown check
            // and loader events.
            case "use" -> "use: " + (held.isEmpty() ? InteractionResult.PASS : held.getItem().use(player.level(), player, hand));
            case "scroll" -> "scroll " + (ClientRawInputEvent.MOUSE_SCROLLED.invoker()
                    .mouseScrolled(client, 0, Double.parseDouble(args[1])).interruptsFurtherEvaluation() ? "taken by the mod" : "passed on");
            case "reach" -> "reach: " + player.canInteractWithBlock(pos(args), REACH);
            case "tick" -> {
                server.tickServer();
                yield "ticked";
            }
            case "protect" -> {
                BlockPos pos = pos(args);
                if (fabric) UseBlockCallback.EVENT.register((user, world, useHand, hit) -> hit.getBlockPos().equals(pos) ? InteractionResult.FAIL : InteractionResult.PASS);
                else NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.RightClickBlock.class, event -> event.setCanceled(event.getPos().equals(pos)));
                yield "another mod protects " + pos;
            }
            case "hud" -> {
                ClientGuiEvent.RENDER_HUD.invoker().renderHud(new GuiGraphicsExtractor(), new DeltaTracker() { });
                yield "hud drawn";
            }
            case "slot" -> {
                GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                graphics.item(held, 0, 0);
                graphics.itemDecorations(client.font, held, 0, 0, null);
                yield "slot drawn";
            }
            case "tooltip" -> {
                held.getItem().appendHoverText(held, new Item.TooltipContext() { }, new TooltipDisplay(),
                        text -> System.out.println("tooltip: " + text.getString()), new TooltipFlag() { });
                yield "tooltip shown";
            }
            case "charge", "drain" -> args[0] + ": " + moveEnergy(args[0].equals("charge"), Integer.parseInt(args[1])) + " moved";
            case "status" -> "status: " + player.getMainHandItem() + " | xp level " + player.experienceLevel + " + "
                    + Math.round(player.experienceProgress * player.getXpNeededForNextLevel()) + " points | menu "
                    + (player.containerMenu == player.inventoryMenu ? "none" : player.containerMenu) + " | " + player.level().dimension() + " " + player.position();
            default -> "unknown command: " + line;
        });
        // A client screen exists exactly while the server player has a menu other than its
        // inventory open. In the game, that screen is opened from the server's packet instead.
        client.screen = player.containerMenu == player.inventoryMenu ? null : new Screen();
    }

    private long moveEnergy(boolean charge, int amount) {
        if (fabric) {
            EnergyStorage storage = EnergyStorage.ITEM.find(player.getMainHandItem(), ContainerItemContext.forPlayerInteraction(player, InteractionHand.MAIN_HAND));
            try (var transaction = net.fabricmc.fabric.api.transfer.v1.transaction.Transaction.openOuter()) {
                long moved = charge ? storage.insert(amount, transaction) : storage.extract(amount, transaction);
                transaction.commit();
                return moved;
            }
        }
        EnergyHandler handler = Capabilities.Energy.ITEM.getCapability(player.getMainHandItem(), ItemAccess.forPlayerInteraction(player, InteractionHand.MAIN_HAND));
        try (Transaction transaction = Transaction.openRoot()) {
            int moved = charge ? handler.insert(amount, transaction) : handler.extract(amount, transaction);
            transaction.commit();
            return moved;
        }
    }

    private static BlockPos pos(String[] args) {
        return new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
    }

    private ServerLevel level(String[] args, int index, ServerLevel fallback) {
        return args.length > index ? server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.tryParse(args[index]))) : fallback;
    }
}
