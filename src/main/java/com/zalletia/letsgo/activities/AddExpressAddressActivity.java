/*
 * Hosts an express delivery address form and the administrative-area pickers in one fragment
 * container, swapping between them with replace transactions. The activity holds the chosen
 * province, city and district for the fragments to read and set. Each setter resets the levels
 * below it, so a lower selection never outlives a change of its parent.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.ticket.AdministrativeUnit;
import com.zalletia.letsgo.views.fragment.AddExpressAddressFragment;
import com.zalletia.letsgo.views.fragment.AdministrativeUnitFragment;

import logging.Logger;

public class AddExpressAddressActivity extends BaseABarWithBackActivity {

  /**
   * Set in replaceToMainFragment, which onCreate calls. replaceToChooseAddressFragment relies on
   * it already being set.
   */
  public FragmentManager fragmentManager;
  /**
   * Created once and reused on every return, so the same form fragment instance is shown again
   * after a picker.
   */
  public AddExpressAddressFragment addressFragment;
  public AdministrativeUnit province;
  public AdministrativeUnit city;
  public AdministrativeUnit district;

  public static void launch(Activity context) {
    Intent intent = new Intent();
    intent.setClass(context, AddExpressAddressActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_add_express_address;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    Logger.trackScreen("AddExpressUI");
    replaceToMainFragment();
  }

  /**
   * Shows the picker for the given level, with the codes of the parent levels. No back-stack entry
   * is added; the previous fragment is simply replaced.
   */
  public void replaceToChooseAddressFragment(int level, String sourceLevel1Code, String sourceLevel2Code) {
    AdministrativeUnitFragment fragment = AdministrativeUnitFragment.newInstance(level, sourceLevel1Code, sourceLevel2Code);
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.fragment_container, fragment);
    transaction.commit();
  }

  public void replaceToMainFragment() {
    this.fragmentManager = getSupportFragmentManager();
    if (this.addressFragment == null) {
      this.addressFragment = AddExpressAddressFragment.newInstance();
    }
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.fragment_container, this.addressFragment);
    transaction.commit();
  }

  public AdministrativeUnit getProvince() {
    return province;
  }

  /**
   * Choosing a province clears city and district; for example, after province A, city B and
   * district C, choosing province D leaves city and district null.
   */
  public void setProvince(AdministrativeUnit province) {
    this.province = province;
    this.city = null;
    this.district = null;
  }

  public AdministrativeUnit getCity() {
    return city;
  }

  /**
   * A new city likewise invalidates the chosen district.
   */
  public void setCity(AdministrativeUnit city) {
    this.city = city;
    this.district = null;
  }

  public AdministrativeUnit getDistrict() {
    return district;
  }

  public void setDistrict(AdministrativeUnit district) {
    this.district = district;
  }

}
