// Stand-in for the host framework (com.cs.master) that loads this plug-in; the game ships the real one.
package com.cs.master.contacts;

public enum CSMasterGameAction {
    CREATE_ROLE, ENTER_SERVER, LEVEL_UP
}
