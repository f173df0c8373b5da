package stub;

/**
 * Commands of the stand-in server for the Member screens.
 */
final class MemberCommands {
    private MemberCommands() {
    }

    static void register(StubServer server) {
    }
}
