// Stand-in for the Minecraft server's class that Commands extends.
package net.minecraft.server.v1_12_R1;

public class CommandExecute {
}
