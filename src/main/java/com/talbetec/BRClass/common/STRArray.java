/*
 * ArrayList of strings under its own name, adding no members.
 */
package com.talbetec.BRClass.common;

import java.util.ArrayList;

public class STRArray extends ArrayList<String>
{
}
