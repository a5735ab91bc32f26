/*
 * Two parallel tables of resource ids indexed by list position, with twelve entries each;
 * EditImageClickListener decodes primaryResIds[i] for the tapped item.
 */
package unnamed;

public class ResIds {
    public static int[] primaryResIds = new int[]{2131165305, 2131165309, 2131165310, 2131165311, 2131165312, 2131165313, 2131165314, 2131165315, 2131165316, 2131165306, 2131165307, 2131165308};
    public static int[] secondaryResIds = new int[]{2131165292, 2131165296, 2131165297, 2131165298, 2131165299, 2131165300, 2131165301, 2131165302, 2131165303, 2131165293, 2131165294, 2131165295};
}
