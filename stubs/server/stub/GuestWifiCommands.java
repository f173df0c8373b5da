package stub;

/**
 * Commands of the stand-in server for the GuestWifi screens.
 */
final class GuestWifiCommands {
    private GuestWifiCommands() {
    }

    static void register(StubServer server) {
    }
}
