package com.pelletro.shoppingguide.page.footprint;

import android.support.v7.app.AppCompatActivity;

public class BrowseGoodsActivity extends AppCompatActivity {
}
