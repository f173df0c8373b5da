package stub;

/**
 * Commands of the stand-in server for the Blacklist screens.
 */
final class BlacklistCommands {
    private BlacklistCommands() {
    }

    static void register(StubServer server) {
    }
}
