/*
 * Drives the My tab's address screens through their views. One test adds, edits and deletes an
 * address on a list seeded with one entry. Another walks the add form's refusals in order, and a
 * third opens the list in pick mode and reads the result it hands back. addresses() reaches the
 * list from a fresh login, and pickRegion fills the form's region one level at a time.
 */
package cn.ralvefen.CrazyCraneMachine.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Test;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.activity.HomeActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.AddNewAddressActivity;
import cn.ralvefen.CrazyCraneMachine.mine.activity.AddressListActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AddListBean;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My addresses: the list, adding and editing with the form's checks and region picker, deleting. */
public class AddressTest extends BackpackTestCase {

    /**
     * Logs in, opens the My tab (radiobutton4) and follows the activity its Address item starts.
     */
    private Activity addresses() {
        HomeActivity home = home();
        tab(home, R.id.radiobutton4);
        click(home, R.id.Address);
        return follow(home);
    }

    /** Picks province, city and district in the form's region dialog, by position. */
    private static void pickRegion(Activity form, int... positions) {
        click(form, R.id.address_ly);
        ListView regions = (ListView) shownDialog().findViewById(R.id.address_list);
        for (int position : positions) {
            // performItemClick needs the row's view, so one is built from the adapter at that
            // position. The idle after each tap lets the dialog's list load the next level before
            // the next position is tapped.
            regions.performItemClick(regions.getAdapter().getView(position, null, regions), position, position);
            idle();
        }
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() {
        Activity addresses = addresses();
        RecyclerView list = list(addresses, R.id.rv);
        // The seed holds one address, so the add below must bring the list to two rows.
        waitRows("seed address", list, 1);
        ((TitleBar) addresses.findViewById(R.id.titleBar)).rightImage.performClick();
        Activity form = follow(addresses);
        type(form, R.id.name, "小红");
        type(form, R.id.phoen, "13900000002");
        pickRegion(form, 2, 1, 2);
        // Positions 2, 1, 2 give this region text. After saving, the row shows it followed
        // directly by the street line typed next, with no separator.
        assertEquals("广东省深圳市南山区", text(form, R.id.address1));
        type(form, R.id.address, "海岸城2栋");
        click(form, R.id.btn_sure);
        waitUntil("added", form::isFinishing);
        backTo(addresses);
        // The new address lands after the seed one, at row 1.
        waitRows("addresses", list, 2);
        assertEquals("广东省深圳市南山区海岸城2栋", text(row(list, 1), R.id.item_address));

        tap(row(list, 1), R.id.img_modify);
        Activity edit = follow(addresses);
        // Editing reuses the form screen, titled with text51 and filled with the row's values.
        assertEquals(addresses.getString(R.string.text51), ((TitleBar) edit.findViewById(R.id.titleBar)).titleText.getText().toString());
        assertEquals("小红", text(edit, R.id.name));
        type(edit, R.id.phoen, "87654321");
        click(edit, R.id.btn_sure);
        waitUntil("edited", edit::isFinishing);
        backTo(addresses);
        // The name row joins name and phone with one space, so the edited phone shows up here.
        waitFor("edited row", () -> text(row(list, 1), R.id.item_name).equals("小红 87654321"));

        // Deleting the seed row at position 0 moves the edited address up to row 0.
        tap(row(list, 0), R.id.delect_btn);
        waitRows("after delete", list, 1);
        assertEquals("小红 87654321", text(row(list, 0), R.id.item_name));
    }

    @Test
    public void theFormRefusesEachMissingOrWrongFieldInTurn() {
        Activity form = launch(AddNewAddressActivity.class);
        click(form, R.id.btn_sure);
        // With every field empty, the first refusal is text52; the next one changes only after the
        // name is filled.
        assertEquals(form.getString(R.string.text52), lastToast());
        type(form, R.id.name, "小红");
        // An empty phone, ten digits and twelve digits are each refused with the same text53,
        // while the eight-digit number below gets past the phone check.
        for (String phone : new String[]{"", "1390000000", "139000000021"}) {
            type(form, R.id.phoen, phone);
            click(form, R.id.btn_sure);
            assertEquals(form.getString(R.string.text53), lastToast());
        }
        type(form, R.id.phoen, "87654321");
        click(form, R.id.btn_sure);
        assertEquals(form.getString(R.string.text54), lastToast());
        // The first province, city and district in each level's list.
        pickRegion(form, 0, 0, 0);
        assertEquals("北京市北京市东城区", text(form, R.id.address1));
        click(form, R.id.btn_sure);
        // Only the street line is left empty, so its refusal comes last and the form stays open.
        assertEquals(form.getString(R.string.text55), lastToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void pickingAnAddressHandsItToTheCaller() {
        Activity addresses = addresses();
        // The presence of the Address_Result extra puts the list in pick mode; the test does not
        // rely on its value.
        Intent pick = new Intent(addresses, AddressListActivity.class).putExtra(AddressListActivity.Address_Result, "");
        Activity picker = launch(AddressListActivity.class, pick);
        RecyclerView list = list(picker, R.id.rv);
        waitRows("addresses", list, 1);
        // Tapping a row's budding_ly in pick mode sets RESULT_OK and returns the row as
        // Address_Simgel. The seed address has id 8001.
        tap(row(list, 0), R.id.budding_ly);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        AddListBean.DataBean picked = shadowOf(picker).getResultIntent().getParcelableExtra(AddressListActivity.Address_Simgel);
        assertEquals("8001", picked.addr_id);
    }
}
