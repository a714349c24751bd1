/*
 * Builds a screen of tappable company cards and turns a tap into a launch of MainActivity filtered
 * by that company. onCreate inflates the layout, looks up the cards and their images, and attaches
 * the one onClickButton listener to every image and to the three action-bar search buttons.
 * onResume then sizes and places each card from the current display width in pixels, so the grid
 * scales with the screen, and resets the search icons that a tap had switched on. The listener
 * matches the tapped view's id: a company image goes through onClickButtonCompany, which sends the
 * company name with filterVisibility 1, and a search button opens a search mode of MainActivity or
 * ScanActivity.
 */
package com.daltara.barbalance;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

/**
 * Holds no data beyond the view references below and overrides no state-saving method, so after
 * recreation onCreate and onResume rebuild everything from the layout and the display size.
 */
public class CompanyActivity extends AppCompatActivity {

    /**
     * Card containers, one field per company. They are read only in onResume, where their layout
     * params are rewritten, and they get no click listener themselves; taps are handled through
     * the ImageView fields below.
     */
    CardView cardMonin, cardMalibu, cardJackDaniels, cardJameson, cardBallantines, cardJimador, cardAlexx, cardFinlandia,
                cardGordons, cardKahlua, cardBecherovka, cardBeefeater, cardMartell, cardOlmeca, cardHavanaClub,
                cardAbsolut, cardChivas, cardararat, cardbacardi, cardbaileys, cardbells, cardbols, cardbrugal,
                cardbulleit, cardbulldog, cardbushmills, cardcanadianclub, cardcaptanmorgan, cardcinzano,
                cardcointreau, carddisaronnoamaretto, carddrambuie, cardespolon, cardfamousgrouse,
                cardfrangelico, cardgalliano, cardhiglandpark, cardjagermeister, cardgrandmarnier, cardhennessy,
                cardjimbeam, cardketelone, cardlillet, cardleopard, cardmacallan, cardluxardo, cardjonniewalker,
                cardmartini, cardmetaxa, cardpassport, cardskyvodka, cardsmirnoff, cardstoli, cardtanqueray,
                cardwildturkey, cardwilliamlawsons, cardcampari, cardkuyper, cardaverna, cardbranca, cardnemiroff,
                cardHankeyBannister, cardsierra, cardWhitleyNeill, cardMacArthurs, cardWilmore;

    /**
     * Company images used as buttons. Each gets onClickButton in onCreate, and its id must have a
     * case in the listener's switch. A new company therefore needs a field, a findViewById with
     * setOnClickListener, and a case with its name string, or a tap on it does nothing.
     */
    ImageView  btnMonin, btnJameson, btnAlexx, btnMalibu, btnJackDaniels, btnWhitleyNeill, btnMacArthurs,
            btnBallantines, btnJimador, btnFinlandia, btnGordons, btnKahlua, btnBecherovka, btnBeefeater,
            btnhennessy, btnMartell, btnOlmeca, btnHavanaClub,
            btnAbsolut, btnChivas, btncaptanmorgan, btnfamousgrouse, btnbacardi, btnbushmills,
            btncointreau, btndisaronnoamaretto, btndrambuie, btnbells, btnespolon, btnmartini, btnbranca,
            btnjonniewalker, btnjimbeam, btnbols, btnjagermeister, btngrandmarnier, btngalliano,
            btnfrangelico, btnketelone, btnskyvodka, btnbulldog, btnbaileys, btnsmirnoff,
            btncinzano, btnsierra, btnbrugal, btnwilliamlawsons, btnbulleit,
            btnararat, btnluxardo, btnkuyper, btnaverna,
            btncampari, btnmetaxa, btnlillet, btnleopard, btnstoli,
            btnnemiroff, btntanqueray, btnmacallan, btnpassport, btnwildturkey, btnhiglandpark,
            btncanadianclub, btnHankeyBannister, btnWilmore;

    /**
     * Action-bar search buttons. A tap swaps each one's icon to its "_on" drawable and then leaves
     * for another screen, and onResume swaps it back when the user returns.
     */
    ImageButton btnFindName, btnScanBCode, btnFindBcode;

    /**
     * Only wires up views and listeners. Sizing is left to onResume, which the system always calls
     * after onCreate, so every card has its computed size before it is first shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById below; otherwise each lookup
        // returns null and the first setOnClickListener throws a NullPointerException.
        setContentView(R.layout.activity_company);

        // requireNonNull throws a NullPointerException right here if the theme gives this activity
        // no support action bar. The up arrow it enables is handled in onSupportNavigateUp.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Calls getSupportActionBar again without a check and relies on the line above having
        // already proved it non-null.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Each id must exist in activity_company. A null here passes silently until onResume calls
        // getLayoutParams on it and throws. onResume also casts each card's params to
        // ConstraintLayout.LayoutParams, so every card must sit directly inside a
        // ConstraintLayout.
        cardMonin  = findViewById(R.id.company_card_monin);
        cardMalibu  = findViewById(R.id.company_card_malibu);
        cardJackDaniels = findViewById(R.id.company_card_jackdaniels);
        cardJameson = findViewById(R.id.company_card_jameson);
        cardBallantines = findViewById(R.id.company_card_ballantines);
        cardJimador = findViewById(R.id.company_card_jimador);
        cardAlexx = findViewById(R.id.company_card_alexx);
        cardFinlandia = findViewById(R.id.company_card_finlandia);
        cardGordons = findViewById(R.id.company_card_gordons);
        cardKahlua = findViewById(R.id.company_card_kahlua);
        cardBecherovka = findViewById(R.id.company_card_becherovka);
        cardBeefeater = findViewById(R.id.company_card_beefeater);
        cardMartell = findViewById(R.id.company_card_martell);
        cardOlmeca = findViewById(R.id.company_card_olmeca);
        cardHavanaClub = findViewById(R.id.company_card_havana_club);
        cardAbsolut = findViewById(R.id.company_card_absolut);
        cardChivas = findViewById(R.id.company_card_chivas);
        cardararat = findViewById(R.id.company_card_ararat);
        cardbacardi = findViewById(R.id.company_card_bacardi);
        cardbaileys = findViewById(R.id.company_card_baileys);
        cardbells = findViewById(R.id.company_card_bells);
        cardbols = findViewById(R.id.company_card_bols);
        cardbrugal = findViewById(R.id.company_card_brugal);
        cardbulleit = findViewById(R.id.company_card_bulleit);
        cardbulldog = findViewById(R.id.company_card_bulldog);
        cardbushmills = findViewById(R.id.company_card_bushmills);
        cardcaptanmorgan = findViewById(R.id.company_card_captanmorgan);
        cardcinzano = findViewById(R.id.company_card_cinzano);
        cardcointreau = findViewById(R.id.company_card_cointreau);
        carddisaronnoamaretto = findViewById(R.id.company_card_disaronnoamaretto);
        carddrambuie = findViewById(R.id.company_card_drambuie);
        cardespolon = findViewById(R.id.company_card_espolon);
        cardfamousgrouse = findViewById(R.id.company_card_famousgrouse);
        cardfrangelico = findViewById(R.id.company_card_frangelico);
        cardgalliano = findViewById(R.id.company_card_galliano);
        cardhiglandpark = findViewById(R.id.company_card_higlandpark);
        cardjagermeister = findViewById(R.id.company_card_jagermeister);
        cardgrandmarnier = findViewById(R.id.company_card_grandmarnier);
        cardhennessy = findViewById(R.id.company_card_hennessy);
        cardjimbeam = findViewById(R.id.company_card_jimbeam);
        cardketelone = findViewById(R.id.company_card_ketelone);
        cardlillet = findViewById(R.id.company_card_lillet);
        cardleopard = findViewById(R.id.company_card_leopard);
        cardmacallan = findViewById(R.id.company_card_macallan);
        // The order of these lookups does not matter. Each assignment only stores a reference, and
        // nothing reads the cards until onResume.
        cardcanadianclub = findViewById(R.id.company_card_canadianclub);
        cardluxardo = findViewById(R.id.company_card_luxardo);
        cardjonniewalker = findViewById(R.id.company_card_jonniewalker);
        cardmartini = findViewById(R.id.company_card_martini);
        cardmetaxa = findViewById(R.id.company_card_metaxa);
        cardpassport = findViewById(R.id.company_card_passport);
        cardskyvodka = findViewById(R.id.company_card_skyvodka);
        cardstoli = findViewById(R.id.company_card_stoli);
        cardsmirnoff = findViewById(R.id.company_card_smirnoff);
        cardtanqueray = findViewById(R.id.company_card_tanqueray);
        cardwildturkey = findViewById(R.id.company_card_wildturkey);
        cardwilliamlawsons = findViewById(R.id.company_card_williamlawsons);
        cardcampari = findViewById(R.id.company_card_campari);
        cardkuyper = findViewById(R.id.company_card_kuyper);
        cardaverna = findViewById(R.id.company_card_averna);
        cardbranca = findViewById(R.id.company_card_branca);
        cardnemiroff = findViewById(R.id.company_card_nemiroff);
        cardHankeyBannister = findViewById(R.id.company_card_hankeyBannister);
        cardsierra = findViewById(R.id.company_card_sierra);
        cardWhitleyNeill = findViewById(R.id.company_card_whitleyNeill);
        cardMacArthurs = findViewById(R.id.company_card_macarthurs);
        cardWilmore = findViewById(R.id.company_card_wilmore);

        // Each image is looked up and at once given the shared listener. If an id is missing from
        // the layout, the setOnClickListener in the same pair throws a NullPointerException during
        // onCreate.
        btnMonin = findViewById(R.id.company_imageButton_monin);
        btnMonin.setOnClickListener(onClickButton);
        btnMalibu = findViewById(R.id.company_imageButton_malibu);
        btnMalibu.setOnClickListener(onClickButton);
        btnJackDaniels = findViewById(R.id.company_imageButton_jackdaniels);
        btnJackDaniels.setOnClickListener(onClickButton);
        btnJameson = findViewById(R.id.company_imageButton_jameson);
        btnJameson.setOnClickListener(onClickButton);
        btnBallantines = findViewById(R.id.company_imageButton_ballantines);
        btnBallantines.setOnClickListener(onClickButton);
        btnJimador = findViewById(R.id.company_imageButton_jimador);
        btnJimador.setOnClickListener(onClickButton);
        btnAlexx = findViewById(R.id.company_imageButton_alexx);
        btnAlexx.setOnClickListener(onClickButton);
        btnFinlandia = findViewById(R.id.company_imageButton_finlandia);
        btnFinlandia.setOnClickListener(onClickButton);
        btnGordons = findViewById(R.id.company_imageButton_gordons);
        btnGordons.setOnClickListener(onClickButton);
        btnKahlua = findViewById(R.id.company_imageButton_kahlua);
        btnKahlua.setOnClickListener(onClickButton);
        btnBecherovka = findViewById(R.id.company_imageButton_becherovka);
        btnBecherovka.setOnClickListener(onClickButton);
        btnBeefeater = findViewById(R.id.company_imageButton_beefeater);
        btnBeefeater.setOnClickListener(onClickButton);
        btnMartell = findViewById(R.id.company_imageButton_martell);
        btnMartell.setOnClickListener(onClickButton);
        btnOlmeca = findViewById(R.id.company_imageButton_olmeca);
        btnOlmeca.setOnClickListener(onClickButton);
        btnHavanaClub = findViewById(R.id.company_imageButton_havana_club);
        btnHavanaClub.setOnClickListener(onClickButton);
        btnAbsolut = findViewById(R.id.company_imageButton_absolut);
        btnAbsolut.setOnClickListener(onClickButton);
        btnChivas = findViewById(R.id.company_imageButton_chivas);
        btnChivas.setOnClickListener(onClickButton);
        btnararat = findViewById(R.id.company_imageButton_ararat);
        btnararat.setOnClickListener(onClickButton);
        btnbacardi = findViewById(R.id.company_imageButton_bacardi);
        btnbacardi.setOnClickListener(onClickButton);
        btnbaileys = findViewById(R.id.company_imageButton_baileys);
        btnbaileys.setOnClickListener(onClickButton);
        btnbells = findViewById(R.id.company_imageButton_bells);
        btnbells.setOnClickListener(onClickButton);
        btnbols = findViewById(R.id.company_imageButton_bols);
        btnbols.setOnClickListener(onClickButton);
        btnbrugal = findViewById(R.id.company_imageButton_brugal);
        btnbrugal.setOnClickListener(onClickButton);
        btnbulleit = findViewById(R.id.company_imageButton_bulleit);
        btnbulleit.setOnClickListener(onClickButton);
        btnbulldog = findViewById(R.id.company_imageButton_bulldog);
        btnbulldog.setOnClickListener(onClickButton);
        btnbushmills = findViewById(R.id.company_imageButton_bushmills);
        btnbushmills.setOnClickListener(onClickButton);
        btncaptanmorgan = findViewById(R.id.company_imageButton_captanmorgan);
        btncaptanmorgan.setOnClickListener(onClickButton);
        btncinzano = findViewById(R.id.company_imageButton_cinzano);
        btncinzano.setOnClickListener(onClickButton);
        btncointreau = findViewById(R.id.company_imageButton_cointreau);
        btncointreau.setOnClickListener(onClickButton);
        btndisaronnoamaretto = findViewById(R.id.company_imageButton_disaronnoamaretto);
        btndisaronnoamaretto.setOnClickListener(onClickButton);
        btndrambuie = findViewById(R.id.company_imageButton_drambuie);
        btndrambuie.setOnClickListener(onClickButton);
        btnespolon = findViewById(R.id.company_imageButton_espolon);
        btnespolon.setOnClickListener(onClickButton);
        btnfamousgrouse = findViewById(R.id.company_imageButton_famousgrouse);
        btnfamousgrouse.setOnClickListener(onClickButton);
        btnfrangelico = findViewById(R.id.company_imageButton_frangelico);
        btnfrangelico.setOnClickListener(onClickButton);
        btngalliano = findViewById(R.id.company_imageButton_galliano);
        btngalliano.setOnClickListener(onClickButton);
        btnhiglandpark = findViewById(R.id.company_imageButton_higlandpark);
        btnhiglandpark.setOnClickListener(onClickButton);
        btnjagermeister = findViewById(R.id.company_imageButton_jagermeister);
        btnjagermeister.setOnClickListener(onClickButton);
        btngrandmarnier = findViewById(R.id.company_imageButton_grandmarnier);
        btngrandmarnier.setOnClickListener(onClickButton);
        btnhennessy = findViewById(R.id.company_imageButton_hennessy);
        btnhennessy.setOnClickListener(onClickButton);
        btnjimbeam = findViewById(R.id.company_imageButton_jimbeam);
        btnjimbeam.setOnClickListener(onClickButton);
        btnketelone = findViewById(R.id.company_imageButton_ketelone);
        btnketelone.setOnClickListener(onClickButton);
        btnlillet = findViewById(R.id.company_imageButton_lillet);
        btnlillet.setOnClickListener(onClickButton);
        btnleopard = findViewById(R.id.company_imageButton_leopard);
        btnleopard.setOnClickListener(onClickButton);
        btnmacallan = findViewById(R.id.company_imageButton_macallan);
        btnmacallan.setOnClickListener(onClickButton);
        btncanadianclub = findViewById(R.id.company_imageButton_canadianclub);
        btncanadianclub.setOnClickListener(onClickButton);
        btnluxardo = findViewById(R.id.company_imageButton_luxardo);
        btnluxardo.setOnClickListener(onClickButton);
        btnjonniewalker = findViewById(R.id.company_imageButton_jonniewalker);
        btnjonniewalker.setOnClickListener(onClickButton);
        btnmartini = findViewById(R.id.company_imageButton_martini);
        btnmartini.setOnClickListener(onClickButton);
        btnmetaxa = findViewById(R.id.company_imageButton_metaxa);
        btnmetaxa.setOnClickListener(onClickButton);
        btnpassport = findViewById(R.id.company_imageButton_passport);
        btnpassport.setOnClickListener(onClickButton);
        btnskyvodka = findViewById(R.id.company_imageButton_skyvodka);
        btnskyvodka.setOnClickListener(onClickButton);
        btnstoli = findViewById(R.id.company_imageButton_stoli);
        btnstoli.setOnClickListener(onClickButton);
        btnsmirnoff = findViewById(R.id.company_imageButton_smirnoff);
        btnsmirnoff.setOnClickListener(onClickButton);
        btntanqueray = findViewById(R.id.company_imageButton_tanqueray);
        btntanqueray.setOnClickListener(onClickButton);
        btnwildturkey = findViewById(R.id.company_imageButton_wildturkey);
        btnwildturkey.setOnClickListener(onClickButton);
        btnwilliamlawsons = findViewById(R.id.company_imageButton_williamlawsons);
        btnwilliamlawsons.setOnClickListener(onClickButton);
        btncampari = findViewById(R.id.company_imageButton_campari);
        btncampari.setOnClickListener(onClickButton);
        btnkuyper = findViewById(R.id.company_imageButton_kuyper);
        btnkuyper.setOnClickListener(onClickButton);
        btnaverna = findViewById(R.id.company_imageButton_averna);
        btnaverna.setOnClickListener(onClickButton);
        btnbranca = findViewById(R.id.company_imageButton_branca);
        btnbranca.setOnClickListener(onClickButton);
        btnnemiroff = findViewById(R.id.company_imageButton_nemiroff);
        btnnemiroff.setOnClickListener(onClickButton);
        btnHankeyBannister = findViewById(R.id.company_imageButton_hankeyBannister);
        btnHankeyBannister.setOnClickListener(onClickButton);
        btnsierra = findViewById(R.id.company_imageButton_sierra);
        btnsierra.setOnClickListener(onClickButton);
        btnWhitleyNeill = findViewById(R.id.company_imageButton_whitleyNeill);
        btnWhitleyNeill.setOnClickListener(onClickButton);
        btnMacArthurs = findViewById(R.id.company_imageButton_macarthurs);
        btnMacArthurs.setOnClickListener(onClickButton);
        // Dispatch depends only on the view id matched in the switch, so these pairs can be added
        // or reordered freely as long as every id also has a case there.
        btnWilmore = findViewById(R.id.company_imageButton_wilmore);
        btnWilmore.setOnClickListener(onClickButton);


        // These three share the listener with the company images. Their cases come last in the
        // switch and open search screens instead of sending a company filter.
        btnFindName = findViewById(R.id.company_imageButtonFindName);
        btnFindName.setOnClickListener(onClickButton);
        btnFindBcode = findViewById(R.id.company_imageButtonFindBcode);
        btnFindBcode.setOnClickListener(onClickButton);
        btnScanBCode = findViewById(R.id.company_imageButtonScanBCode);
        btnScanBCode.setOnClickListener(onClickButton);
    }

    /**
     * Runs after onCreate and again each time the user comes back from a launched screen. The icon
     * reset and the whole card layout below are therefore redone on every return, and since values
     * are assigned rather than added, repeating it for the same display gives the same result.
     */
    @Override
    protected void onResume() {
        // The super call is required by the Activity lifecycle. The resets after it undo the "_on"
        // drawables that onClickButton sets just before startActivity, so the buttons look idle
        // again on return.
        super.onResume();

        // Возвращаем активную кнопку на ActionBar в начальное положение
        btnFindName.setImageResource(R.drawable.ic_searchsmall);
        // All three are reset unconditionally. Only one was highlighted, but resetting the others
        // costs nothing and needs no record of which one was tapped.
        btnScanBCode.setImageResource(R.drawable.ic_scansmall);
        btnFindBcode.setImageResource(R.drawable.ic_searchbarcode);

        // Определение ширины экрана и перевод ее в значение отступа
        Display display = getWindowManager().getDefaultDisplay();
        // getSize writes the display's width and height in pixels into this Point. The card sizes
        // below are therefore pixel values derived from the real screen rather than fixed dp from
        // the XML.
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The height is read only for this debug log under the tag "MyLog"; every layout value
        // below comes from the width alone.
        Log.d("MyLog", "ScreenWidth = " + width + ";  ScreenHeight = " + height);

        // Multiplying before dividing keeps precision in integer maths. For a 1080-pixel width, 2
        // * 1080 = 2160 and 2160 / 100 = 21 with the .6 dropped, so indent is 21. Writing width /
        // 100 * 2 would give 20. For a 720-pixel width, indent is 1440 / 100 = 14.
        int indent = 2 * width / 100; //мини отступ = 2% от ширины экрана
        // For 1080 pixels: 1080 - 3 * 21 = 1017. For 720 pixels: 720 - 42 = 678. Every width below
        // is a fraction of this value, not of the screen.
        int cardWidth = width - 3 * indent;  // ширина Card = ширина экрана- 3*отступ (отступ слева, отступ посредине, отступ справа)
        // 1017 / 2 = 508 with the remainder dropped, or 339 at 720. Nearly every card uses this as
        // its width; square cards use it as their height too, and so does the narrow card.
        int cardWidth_2 = cardWidth / 2; // ширина малой и большой Card = 1/2 Card
        // 1017 / 4 = 254, or 169 at 720. Only the narrow card uses it. Its 254 plus the wide
        // card's 762 is 1016, one pixel short of cardWidth because of rounding.
        int cardWidth_4 = cardWidth / 4; // ширина малой Card = 1/4 Card
        // 1017 * 3 = 3051 and 3051 / 4 = 762, or 508 at 720 where 2034 / 4 = 508. Only the two
        // wide cards use this width.
        int cardWidth_4x3 = cardWidth * 3 / 4;  // ширина широкой Card
        // For 1080 pixels: (508 - 21) / 2 = 243. Two of these stacked with one indent between them
        // give 243 + 21 + 243 = 507, matching a 508 square to within one rounding pixel. At 720
        // pixels: (339 - 14) / 2 = 162, and 162 + 14 + 162 = 338 against a 339 square.
        int cardHeight_4x3 = (cardWidth_2 - indent) / 2;   // Высота прямоугольных card = квадратной-отступ/2

        // Размещение карточки monin
        ConstraintLayout.LayoutParams cardLayoutMonin = (ConstraintLayout.LayoutParams) cardMonin.getLayoutParams();
        // setMargins takes left, top, right, bottom. A left-column card gets the indent on its
        // left and top, and a right-column card, like the next one, gets it on its right and top.
        // In ConstraintLayout a margin only takes effect on a side that has a constraint in the
        // XML.
        cardLayoutMonin.setMargins(indent, indent, 0, 0);
        cardLayoutMonin.width = cardWidth_2;
        // Short rectangle: 508 x 243 on a 1080-pixel screen. These explicit pixel sizes replace
        // whatever width and height the XML gave the card.
        cardLayoutMonin.height = cardHeight_4x3;
        // setLayoutParams is what asks for a new layout pass. Changing fields on the params object
        // alone does not request one, so skipping this line could leave the card at its old size
        // until something else triggers a layout.
        cardMonin.setLayoutParams(cardLayoutMonin);

        // Размещение карточки malibu
        ConstraintLayout.LayoutParams cardLayoutMalibu = (ConstraintLayout.LayoutParams) cardMalibu.getLayoutParams();
        // Right-column square, 508 x 508 on a 1080-pixel screen. The margins pick the column side,
        // and the width and height pick the shape.
        cardLayoutMalibu.setMargins(0, indent,  indent, 0);
        cardLayoutMalibu.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutMalibu.height = cardWidth_2; //высота большой квадратной карты
        cardMalibu.setLayoutParams(cardLayoutMalibu);

        // Размещение карточки jackdaniels
        ConstraintLayout.LayoutParams cardLayoutJackDaniels = (ConstraintLayout.LayoutParams) cardJackDaniels.getLayoutParams();
        // Left-column square: 508 x 508 at 1080 pixels wide, or 339 x 339 at 720.
        cardLayoutJackDaniels.setMargins(indent, indent,  0, 0);
        cardLayoutJackDaniels.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutJackDaniels.height = cardWidth_2; //высота большой квадратной карты
        cardJackDaniels.setLayoutParams(cardLayoutJackDaniels);

        // Размещение карточки jameson
        ConstraintLayout.LayoutParams cardLayoutJameson = (ConstraintLayout.LayoutParams) cardJameson.getLayoutParams();
        // Short right card. If its right edge is constrained to the parent, its left edge falls at
        // 1080 - 21 - 508 = 551. That is 22 pixels past the left column's right edge at 21 + 508 =
        // 529, so the middle gap comes out one pixel wider than indent because of rounding.
        cardLayoutJameson.setMargins(0, indent,  indent, 0);
        cardLayoutJameson.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutJameson.height = cardHeight_4x3; //высота прямоугольной карты
        cardJameson.setLayoutParams(cardLayoutJameson);

        // Размещение карточки ballantines
        ConstraintLayout.LayoutParams cardLayoutBallantines = (ConstraintLayout.LayoutParams) cardBallantines.getLayoutParams();
        cardLayoutBallantines.setMargins(indent, indent,  0, 0);
        // Wide card: 762 x 243. With the narrow card's 254 and an indent on each outer side, the
        // row takes 21 + 762 + 254 + 21 = 1058 of 1080 pixels, leaving 22 for the gap between
        // them.
        cardLayoutBallantines.width = cardWidth_4x3; //ширина широкой карты
        cardLayoutBallantines.height = cardHeight_4x3; //высота прямоугольной карты
        cardBallantines.setLayoutParams(cardLayoutBallantines);

        // Размещение карточки jimador
        ConstraintLayout.LayoutParams cardLayoutJimador = (ConstraintLayout.LayoutParams) cardJimador.getLayoutParams();
        cardLayoutJimador.setMargins(indent, indent,  0, 0);
        // Same size and margins as the wide card above. Stacked with one indent, the two come to
        // 243 + 21 + 243 = 507 pixels, level with the narrow card's 508 height.
        cardLayoutJimador.width = cardWidth_4x3; //ширина широкой карты
        cardLayoutJimador.height = cardHeight_4x3; //высота прямоугольной карты
        cardJimador.setLayoutParams(cardLayoutJimador);

        // Размещение карточки alexx
        ConstraintLayout.LayoutParams cardLayoutAlexx = (ConstraintLayout.LayoutParams) cardAlexx.getLayoutParams();
        cardLayoutAlexx.setMargins(0, indent,  indent, 0);
        // Narrow tall card: 254 x 508. It takes the right side with a right and top margin, and it
        // is the only card using cardWidth_4.
        cardLayoutAlexx.width = cardWidth_4; //ширина малой карты
        cardLayoutAlexx.height = cardWidth_2; //высота большой квадратной карты
        cardAlexx.setLayoutParams(cardLayoutAlexx);

        // Размещение карточки finlandia
        ConstraintLayout.LayoutParams cardLayoutFinlandia = (ConstraintLayout.LayoutParams) cardFinlandia.getLayoutParams();
        cardLayoutFinlandia.setMargins(indent, indent,  0, 0);
        // Short left card. At 720 pixels wide it measures 339 x 162.
        cardLayoutFinlandia.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutFinlandia.height = cardHeight_4x3; //высота прямоугольной карты
        cardFinlandia.setLayoutParams(cardLayoutFinlandia);

        // Размещение карточки gordons
        ConstraintLayout.LayoutParams cardLayoutGordons = (ConstraintLayout.LayoutParams) cardGordons.getLayoutParams();
        cardLayoutGordons.setMargins(0, indent,  indent, 0);
        cardLayoutGordons.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutGordons.height = cardHeight_4x3; //высота прямоугольной карты
        cardGordons.setLayoutParams(cardLayoutGordons);

        // Размещение карточки kalua
        ConstraintLayout.LayoutParams cardLayoutKalua = (ConstraintLayout.LayoutParams) cardKahlua.getLayoutParams();
        cardLayoutKalua.setMargins(indent, indent,  0, 0);
        cardLayoutKalua.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutKalua.height = cardHeight_4x3; //высота прямоугольной карты
        // These params are written back to the same card they were read from three lines above.
        // Pairing a get from one card with a set on another would resize the wrong view and leave
        // this one at its XML size.
        cardKahlua.setLayoutParams(cardLayoutKalua);

        // Размещение карточки becherovka
        ConstraintLayout.LayoutParams cardLayoutBecherovka = (ConstraintLayout.LayoutParams) cardBecherovka.getLayoutParams();
        cardLayoutBecherovka.setMargins(indent, indent,  0, 0);
        // Left-column square. Only the width and height assignments decide the shape, so changing
        // a card from short to square means changing just the height line.
        cardLayoutBecherovka.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutBecherovka.height = cardWidth_2; //высота большой квадратной карты
        cardBecherovka.setLayoutParams(cardLayoutBecherovka);

        // Размещение карточки beefeter
        ConstraintLayout.LayoutParams cardLayoutBeefeater = (ConstraintLayout.LayoutParams) cardBeefeater.getLayoutParams();
        cardLayoutBeefeater.setMargins(indent, indent,  0, 0);
        cardLayoutBeefeater.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutBeefeater.height = cardHeight_4x3; //высота прямоугольной карты
        cardBeefeater.setLayoutParams(cardLayoutBeefeater);

        // Размещение карточки Martell
        ConstraintLayout.LayoutParams cardLayoutMartell = (ConstraintLayout.LayoutParams) cardMartell.getLayoutParams();
        cardLayoutMartell.setMargins(indent, indent,  0, 0);
        cardLayoutMartell.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutMartell.height = cardWidth_2; //высота большой квадратной карты
        // If a card's parent were not a ConstraintLayout, the cast at the top of its block would
        // throw a ClassCastException and stop onResume, and no card after it would be sized.
        cardMartell.setLayoutParams(cardLayoutMartell);

        // Размещение карточки Olmeca
        ConstraintLayout.LayoutParams cardLayoutOlmeca = (ConstraintLayout.LayoutParams) cardOlmeca.getLayoutParams();
        cardLayoutOlmeca.setMargins(0, indent,  indent, 0);
        cardLayoutOlmeca.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutOlmeca.height = cardWidth_2; //высота большой квадратной карты
        // Right-column square with the same margins as the right squares before it. Any difference
        // in where these cards end up comes from their XML constraints, not from this code.
        cardOlmeca.setLayoutParams(cardLayoutOlmeca);

        // Размещение карточки Havanaclub
        ConstraintLayout.LayoutParams cardLayoutHavanaClub = (ConstraintLayout.LayoutParams) cardHavanaClub.getLayoutParams();
        cardLayoutHavanaClub.setMargins(0, indent,  indent, 0);
        cardLayoutHavanaClub.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutHavanaClub.height = cardWidth_2; //высота большой квадратной карты
        cardHavanaClub.setLayoutParams(cardLayoutHavanaClub);

        // Размещение карточки absolut
        ConstraintLayout.LayoutParams cardLayoutAbsolut = (ConstraintLayout.LayoutParams) cardAbsolut.getLayoutParams();
        cardLayoutAbsolut.setMargins(0, indent,  indent, 0);
        cardLayoutAbsolut.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutAbsolut.height = cardHeight_4x3; //высота прямоугольной карты
        // Short right card: 508 x 243, or 339 x 162 at 720 pixels wide.
        cardAbsolut.setLayoutParams(cardLayoutAbsolut);

        // Размещение карточки chivas
        ConstraintLayout.LayoutParams cardLayoutChivas = (ConstraintLayout.LayoutParams) cardChivas.getLayoutParams();
        cardLayoutChivas.setMargins(0, indent,  indent, 0);
        cardLayoutChivas.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutChivas.height = cardHeight_4x3; //высота прямоугольной карты
        cardChivas.setLayoutParams(cardLayoutChivas);

        // Размещение карточки ararat
        ConstraintLayout.LayoutParams cardLayoutararat = (ConstraintLayout.LayoutParams) cardararat.getLayoutParams();
        cardLayoutararat.setMargins(indent, indent,  0, 0);
        cardLayoutararat.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutararat.height = cardWidth_2; //высота большой квадратной карты
        // Left-column square. Each card's vertical spacing comes only from its own top indent,
        // since bottom margins here are 0.
        cardararat.setLayoutParams(cardLayoutararat);

        // Размещение карточки bacardi
        ConstraintLayout.LayoutParams cardLayoutbacardi = (ConstraintLayout.LayoutParams) cardbacardi.getLayoutParams();
        cardLayoutbacardi.setMargins(indent, indent,  0, 0);
        cardLayoutbacardi.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutbacardi.height = cardWidth_2; //высота большой квадратной карты
        cardbacardi.setLayoutParams(cardLayoutbacardi);

        // Размещение карточки baileys
        ConstraintLayout.LayoutParams cardLayoutbaileys = (ConstraintLayout.LayoutParams) cardbaileys.getLayoutParams();
        cardLayoutbaileys.setMargins(0, indent,  indent, 0);
        cardLayoutbaileys.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutbaileys.height = cardWidth_2; //высота большой квадратной карты
        // Right-column square, 508 pixels on each side at a width of 1080.
        cardbaileys.setLayoutParams(cardLayoutbaileys);

        // Размещение карточки bells
        ConstraintLayout.LayoutParams cardLayoutbells = (ConstraintLayout.LayoutParams) cardbells.getLayoutParams();
        cardLayoutbells.setMargins(0, indent,  indent, 0);
        cardLayoutbells.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutbells.height = cardHeight_4x3; //высота прямоугольной карты
        cardbells.setLayoutParams(cardLayoutbells);

        // Размещение карточки bols
        ConstraintLayout.LayoutParams cardLayoutbols = (ConstraintLayout.LayoutParams) cardbols.getLayoutParams();
        cardLayoutbols.setMargins(indent, indent,  0, 0);
        cardLayoutbols.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutbols.height = cardHeight_4x3; //высота прямоугольной карты
        // Short left card, the same size as every other short card. A short card and a square in
        // the same row differ in height by 508 - 243 = 265 pixels at a width of 1080.
        cardbols.setLayoutParams(cardLayoutbols);

        // Размещение карточки brugal
        ConstraintLayout.LayoutParams cardLayoutbrugal = (ConstraintLayout.LayoutParams) cardbrugal.getLayoutParams();
        cardLayoutbrugal.setMargins(0, indent,  indent, 0);
        cardLayoutbrugal.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutbrugal.height = cardWidth_2; //высота большой квадратной карты
        cardbrugal.setLayoutParams(cardLayoutbrugal);

        // Размещение карточки bulleit
        ConstraintLayout.LayoutParams cardLayoutbulleit = (ConstraintLayout.LayoutParams) cardbulleit.getLayoutParams();
        cardLayoutbulleit.setMargins(indent, indent,  0, 0);
        cardLayoutbulleit.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutbulleit.height = cardWidth_2; //высота большой квадратной карты
        // Left-column square. Because sizes derive from screen pixels rather than density, the
        // cards fill the same share of the width on any screen.
        cardbulleit.setLayoutParams(cardLayoutbulleit);

        // Размещение карточки bulldog
        ConstraintLayout.LayoutParams cardLayoutbulldog = (ConstraintLayout.LayoutParams) cardbulldog.getLayoutParams();
        cardLayoutbulldog.setMargins(0, indent,  indent, 0);
        cardLayoutbulldog.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutbulldog.height = cardHeight_4x3; //высота прямоугольной карты
        cardbulldog.setLayoutParams(cardLayoutbulldog);

        // Размещение карточки bushmills
        ConstraintLayout.LayoutParams cardLayoutbushmills = (ConstraintLayout.LayoutParams) cardbushmills.getLayoutParams();
        cardLayoutbushmills.setMargins(indent, indent,  0, 0);
        cardLayoutbushmills.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutbushmills.height = cardHeight_4x3; //высота прямоугольной карты
        // Short left card: cardWidth_2 by cardHeight_4x3.
        cardbushmills.setLayoutParams(cardLayoutbushmills);

        // Размещение карточки captanmorgan
        ConstraintLayout.LayoutParams cardLayoutcaptanmorgan = (ConstraintLayout.LayoutParams) cardcaptanmorgan.getLayoutParams();
        cardLayoutcaptanmorgan.setMargins(0, indent,  indent, 0);
        cardLayoutcaptanmorgan.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutcaptanmorgan.height = cardWidth_2; //высота большой квадратной карты
        cardcaptanmorgan.setLayoutParams(cardLayoutcaptanmorgan);

        // Размещение карточки cinzano
        ConstraintLayout.LayoutParams cardLayoutcinzano = (ConstraintLayout.LayoutParams) cardcinzano.getLayoutParams();
        cardLayoutcinzano.setMargins(indent, indent,  0, 0);
        cardLayoutcinzano.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutcinzano.height = cardHeight_4x3; //высота прямоугольной карты
        // Short left card. Its left indent of 21 at a width of 1080 is the same outer gap the
        // right-column cards keep on their right.
        cardcinzano.setLayoutParams(cardLayoutcinzano);

        // Размещение карточки cointreau
        ConstraintLayout.LayoutParams cardLayoutcointreau = (ConstraintLayout.LayoutParams) cardcointreau.getLayoutParams();
        cardLayoutcointreau.setMargins(0, indent,  indent, 0);
        cardLayoutcointreau.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutcointreau.height = cardWidth_2; //высота большой квадратной карты
        cardcointreau.setLayoutParams(cardLayoutcointreau);

        // Размещение карточки disaronnoamaretto
        ConstraintLayout.LayoutParams cardLayoutdisaronnoamaretto = (ConstraintLayout.LayoutParams) carddisaronnoamaretto.getLayoutParams();
        cardLayoutdisaronnoamaretto.setMargins(indent, indent,  0, 0);
        cardLayoutdisaronnoamaretto.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutdisaronnoamaretto.height = cardWidth_2; //высота большой квадратной карты
        // Left-column square: 508 x 508 at 1080 pixels, or 339 x 339 at 720.
        carddisaronnoamaretto.setLayoutParams(cardLayoutdisaronnoamaretto);

        // Размещение карточки drambuie
        ConstraintLayout.LayoutParams cardLayoutdrambuie = (ConstraintLayout.LayoutParams) carddrambuie.getLayoutParams();
        cardLayoutdrambuie.setMargins(0, indent,  indent, 0);
        cardLayoutdrambuie.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutdrambuie.height = cardHeight_4x3; //высота прямоугольной карты
        carddrambuie.setLayoutParams(cardLayoutdrambuie);

        // Размещение карточки espolon
        ConstraintLayout.LayoutParams cardLayoutespolon = (ConstraintLayout.LayoutParams) cardespolon.getLayoutParams();
        cardLayoutespolon.setMargins(indent, indent,  0, 0);
        cardLayoutespolon.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutespolon.height = cardWidth_2; //высота большой квадратной карты
        // Left-column square with the usual left and top indent.
        cardespolon.setLayoutParams(cardLayoutespolon);

        // Размещение карточки famousgrouse
        ConstraintLayout.LayoutParams cardLayoutfamousgrouse = (ConstraintLayout.LayoutParams) cardfamousgrouse.getLayoutParams();
        cardLayoutfamousgrouse.setMargins(0, indent,  indent, 0);
        cardLayoutfamousgrouse.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutfamousgrouse.height = cardHeight_4x3; //высота прямоугольной карты
        cardfamousgrouse.setLayoutParams(cardLayoutfamousgrouse);

        // Размещение карточки frangelico
        ConstraintLayout.LayoutParams cardLayoutfrangelico = (ConstraintLayout.LayoutParams) cardfrangelico.getLayoutParams();
        cardLayoutfrangelico.setMargins(indent, indent,  0, 0);
        cardLayoutfrangelico.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutfrangelico.height = cardHeight_4x3; //высота прямоугольной карты
        // Short left card. Two of these stacked beside one square line up to within one pixel,
        // because 243 + 21 + 243 = 507 against 508.
        cardfrangelico.setLayoutParams(cardLayoutfrangelico);

        // Размещение карточки galliano
        ConstraintLayout.LayoutParams cardLayoutgalliano = (ConstraintLayout.LayoutParams) cardgalliano.getLayoutParams();
        cardLayoutgalliano.setMargins(0, indent,  indent, 0);
        cardLayoutgalliano.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutgalliano.height = cardWidth_2; //высота большой квадратной карты
        cardgalliano.setLayoutParams(cardLayoutgalliano);

        // Размещение карточки higlandpark
        ConstraintLayout.LayoutParams cardLayouthiglandpark = (ConstraintLayout.LayoutParams) cardhiglandpark.getLayoutParams();
        cardLayouthiglandpark.setMargins(indent, indent,  0, 0);
        cardLayouthiglandpark.width = cardWidth_2; //ширина большой квадратной карты
        cardLayouthiglandpark.height = cardWidth_2; //высота большой квадратной карты
        // Left-column square. Its size is recomputed on every resume but stays the same unless the
        // display width changes.
        cardhiglandpark.setLayoutParams(cardLayouthiglandpark);

        // Размещение карточки jagermeister
        ConstraintLayout.LayoutParams cardLayoutjagermeister = (ConstraintLayout.LayoutParams) cardjagermeister.getLayoutParams();
        cardLayoutjagermeister.setMargins(0, indent,  indent, 0);
        cardLayoutjagermeister.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutjagermeister.height = cardWidth_2; //высота большой квадратной карты
        cardjagermeister.setLayoutParams(cardLayoutjagermeister);

        // Размещение карточки grandmarnier
        ConstraintLayout.LayoutParams cardLayoutgrandmanier = (ConstraintLayout.LayoutParams) cardgrandmarnier.getLayoutParams();
        cardLayoutgrandmanier.setMargins(indent, indent,  0, 0);
        cardLayoutgrandmanier.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutgrandmanier.height = cardHeight_4x3; //высота прямоугольной карты
        // Short left card. The local variable's spelling does not matter as long as the get and
        // the set refer to the same card.
        cardgrandmarnier.setLayoutParams(cardLayoutgrandmanier);

        // Размещение карточки Hennessy
        ConstraintLayout.LayoutParams cardLayoutHennessy = (ConstraintLayout.LayoutParams) cardhennessy.getLayoutParams();
        cardLayoutHennessy.setMargins(indent, indent, 0, 0);
        cardLayoutHennessy.width = cardWidth_2; //Ширина прямоугольной карты
        cardLayoutHennessy.height = cardHeight_4x3; //Высота прямоугольной карты
        // Short left card, with its margins on left and top.
        cardhennessy.setLayoutParams(cardLayoutHennessy);

        // Размещение карточки jimbeam
        ConstraintLayout.LayoutParams cardLayoutjimbeam = (ConstraintLayout.LayoutParams) cardjimbeam.getLayoutParams();
        cardLayoutjimbeam.setMargins(0, indent,  indent, 0);
        cardLayoutjimbeam.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutjimbeam.height = cardWidth_2; //высота большой квадратной карты
        cardjimbeam.setLayoutParams(cardLayoutjimbeam);

        // Размещение карточки ketelone
        ConstraintLayout.LayoutParams cardLayoutketel_one = (ConstraintLayout.LayoutParams) cardketelone.getLayoutParams();
        cardLayoutketel_one.setMargins(indent, indent,  0, 0);
        cardLayoutketel_one.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutketel_one.height = cardHeight_4x3; //высота прямоугольной карты
        // Short left card: 508 x 243 at a width of 1080.
        cardketelone.setLayoutParams(cardLayoutketel_one);

        //Размещение карточки lillet
        ConstraintLayout.LayoutParams cardLayoutlillet = (ConstraintLayout.LayoutParams) cardlillet.getLayoutParams();
        cardLayoutlillet.setMargins(0, indent, indent, 0);
        cardLayoutlillet.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutlillet.height = cardHeight_4x3; //высота прямоугольной карты
        // Short right card. It has the same margins as the right square in the next block, so only
        // the height differs between them.
        cardlillet.setLayoutParams(cardLayoutlillet);

        //Размещение карточки leopard
        ConstraintLayout.LayoutParams cardLayoutleopard = (ConstraintLayout.LayoutParams) cardleopard.getLayoutParams();
        cardLayoutleopard.setMargins(0, indent, indent, 0);
        cardLayoutleopard.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutleopard.height = cardWidth_2; //высота большой квадратной карты
        cardleopard.setLayoutParams(cardLayoutleopard);

        //Размещение карточки macallan
        ConstraintLayout.LayoutParams cardLayoutmacallan = (ConstraintLayout.LayoutParams) cardmacallan.getLayoutParams();
        cardLayoutmacallan.setMargins(indent, indent, 0, 0);
        cardLayoutmacallan.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutmacallan.height = cardWidth_2; //высота большой квадратной карты
        // Left-column square.
        cardmacallan.setLayoutParams(cardLayoutmacallan);

        //Размещение карточки canadianclub
        ConstraintLayout.LayoutParams cardLayoutcanadianclub = (ConstraintLayout.LayoutParams) cardcanadianclub.getLayoutParams();
        cardLayoutcanadianclub.setMargins(0, indent, indent, 0);
        cardLayoutcanadianclub.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutcanadianclub.height = cardWidth_2; //высота большой квадратной карты
        // Right-column square with the indent on the right and top.
        cardcanadianclub.setLayoutParams(cardLayoutcanadianclub);

        //Размещение карточки luxardo
        ConstraintLayout.LayoutParams cardLayoutluxardo = (ConstraintLayout.LayoutParams) cardluxardo.getLayoutParams();
        cardLayoutluxardo.setMargins(indent, indent, 0, 0);
        cardLayoutluxardo.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutluxardo.height = cardHeight_4x3; //высота прямоугольной карты
        // Short left card: cardWidth_2 wide and cardHeight_4x3 tall.
        cardluxardo.setLayoutParams(cardLayoutluxardo);

        //Размещение карточки jonniewalker
        ConstraintLayout.LayoutParams cardLayoutjonniewalker = (ConstraintLayout.LayoutParams) cardjonniewalker.getLayoutParams();
        cardLayoutjonniewalker.setMargins(indent, indent, 0, 0);
        cardLayoutjonniewalker.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutjonniewalker.height = cardWidth_2; //высота большой квадратной карты
        cardjonniewalker.setLayoutParams(cardLayoutjonniewalker);

        //Размещение карточки martini
        ConstraintLayout.LayoutParams cardLayoutmartini = (ConstraintLayout.LayoutParams) cardmartini.getLayoutParams();
        cardLayoutmartini.setMargins(0, indent, indent, 0);
        cardLayoutmartini.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutmartini.height = cardHeight_4x3; //высота прямоугольной карты
        // Short right card: 339 x 162 at a width of 720.
        cardmartini.setLayoutParams(cardLayoutmartini);

        //Размещение карточки metaxa
        ConstraintLayout.LayoutParams cardLayoutmetaxa = (ConstraintLayout.LayoutParams) cardmetaxa.getLayoutParams();
        cardLayoutmetaxa.setMargins(indent, indent, 0, 0);
        cardLayoutmetaxa.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutmetaxa.height = cardHeight_4x3; //высота прямоугольной карты
        cardmetaxa.setLayoutParams(cardLayoutmetaxa);

        //Размещение карточки passport
        ConstraintLayout.LayoutParams cardLayoutpassport = (ConstraintLayout.LayoutParams) cardpassport.getLayoutParams();
        cardLayoutpassport.setMargins(0, indent, indent, 0);
        cardLayoutpassport.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutpassport.height = cardWidth_2; //высота большой квадратной карты
        // Right-column square: 508 x 508.
        cardpassport.setLayoutParams(cardLayoutpassport);

        //Размещение карточки skyvodka
        ConstraintLayout.LayoutParams cardLayoutskyvodka = (ConstraintLayout.LayoutParams) cardskyvodka.getLayoutParams();
        cardLayoutskyvodka.setMargins(indent, indent, 0, 0);
        cardLayoutskyvodka.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutskyvodka.height = cardWidth_2; //высота большой квадратной карты
        cardskyvodka.setLayoutParams(cardLayoutskyvodka);

        //Размещение карточки stoli
        ConstraintLayout.LayoutParams cardLayoutstoli = (ConstraintLayout.LayoutParams) cardstoli.getLayoutParams();
        cardLayoutstoli.setMargins(0, indent, indent, 0);
        cardLayoutstoli.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutstoli.height = cardWidth_2; //высота большой квадратной карты
        // Right-column square. Its right indent mirrors the left indent of the left-column cards.
        cardstoli.setLayoutParams(cardLayoutstoli);

        //Размещение карточки smirnoff
        ConstraintLayout.LayoutParams cardLayoutsmirnoff = (ConstraintLayout.LayoutParams) cardsmirnoff.getLayoutParams();
        cardLayoutsmirnoff.setMargins(indent, indent, 0, 0);
        cardLayoutsmirnoff.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutsmirnoff.height = cardHeight_4x3; //высота прямоугольной карты
        cardsmirnoff.setLayoutParams(cardLayoutsmirnoff);

        //Размещение карточки tanqueray
        ConstraintLayout.LayoutParams cardLayouttanqueray = (ConstraintLayout.LayoutParams) cardtanqueray.getLayoutParams();
        cardLayouttanqueray.setMargins(0, indent, indent, 0);
        cardLayouttanqueray.width = cardWidth_2; //ширина большой квадратной карты
        cardLayouttanqueray.height = cardWidth_2; //высота большой квадратной карты
        // Right-column square with the same size as every other square.
        cardtanqueray.setLayoutParams(cardLayouttanqueray);

        //Размещение карточки wildturkey
        ConstraintLayout.LayoutParams cardLayoutwildturkey = (ConstraintLayout.LayoutParams) cardwildturkey.getLayoutParams();
        cardLayoutwildturkey.setMargins(indent, indent, 0, 0);
        cardLayoutwildturkey.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutwildturkey.height = cardWidth_2; //высота большой квадратной карты
        cardwildturkey.setLayoutParams(cardLayoutwildturkey);

        //Размещение карточки williamlawsons
        ConstraintLayout.LayoutParams cardLayoutwilliamlawsons = (ConstraintLayout.LayoutParams) cardwilliamlawsons.getLayoutParams();
        cardLayoutwilliamlawsons.setMargins(indent, indent, 0, 0);
        cardLayoutwilliamlawsons.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutwilliamlawsons.height = cardWidth_2; //высота большой квадратной карты
        // Left-column square: 508 x 508 at 1080 pixels.
        cardwilliamlawsons.setLayoutParams(cardLayoutwilliamlawsons);

        //Размещение карточки campari
        ConstraintLayout.LayoutParams cardLayoutcampari = (ConstraintLayout.LayoutParams) cardcampari.getLayoutParams();
        cardLayoutcampari.setMargins(0, indent, indent, 0);
        cardLayoutcampari.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutcampari.height = cardHeight_4x3; //высота прямоугольной карты
        cardcampari.setLayoutParams(cardLayoutcampari);

        //Размещение карточки kuyper
        ConstraintLayout.LayoutParams cardLayoutkuyper = (ConstraintLayout.LayoutParams) cardkuyper.getLayoutParams();
        // The only card here that also gets a bottom margin, so an indent of space follows below
        // it. Every other card's spacing comes from top margins alone.
        cardLayoutkuyper.setMargins(0, indent, indent, indent);
        cardLayoutkuyper.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutkuyper.height = cardHeight_4x3; //высота прямоугольной карты
        cardkuyper.setLayoutParams(cardLayoutkuyper);

        //Размещение карточки averna
        ConstraintLayout.LayoutParams cardLayoutaverna = (ConstraintLayout.LayoutParams) cardaverna.getLayoutParams();
        cardLayoutaverna.setMargins(indent, indent, 0, 0);
        cardLayoutaverna.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutaverna.height = cardHeight_4x3; //высота прямоугольной карты
        // Short left card: 508 x 243 at a width of 1080.
        cardaverna.setLayoutParams(cardLayoutaverna);

        //Размещение карточки bramca
        ConstraintLayout.LayoutParams cardLayoutbranca = (ConstraintLayout.LayoutParams) cardbranca.getLayoutParams();
        cardLayoutbranca.setMargins(0, indent, indent, 0);
        cardLayoutbranca.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutbranca.height = cardWidth_2; //высота большой квадратной карты
        cardbranca.setLayoutParams(cardLayoutbranca);

        //Размещение карточки nemiroff
        ConstraintLayout.LayoutParams cardLayoutnemiroff = (ConstraintLayout.LayoutParams) cardnemiroff.getLayoutParams();
        cardLayoutnemiroff.setMargins(indent, indent, 0, 0);
        cardLayoutnemiroff.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutnemiroff.height = cardWidth_2; //высота большой квадратной карты
        // Left-column square: 339 x 339 at a width of 720.
        cardnemiroff.setLayoutParams(cardLayoutnemiroff);

        //Размещение карточки hankey bannister
        ConstraintLayout.LayoutParams cardLayoutHankeyBannister = (ConstraintLayout.LayoutParams) cardHankeyBannister.getLayoutParams();
        cardLayoutHankeyBannister.setMargins(0, indent, indent, 0);
        cardLayoutHankeyBannister.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutHankeyBannister.height = cardWidth_2; //высота большой квадратной карты
        cardHankeyBannister.setLayoutParams(cardLayoutHankeyBannister);

        //Размещение карточки witley neill
        ConstraintLayout.LayoutParams cardLayoutWhitleyNeill = (ConstraintLayout.LayoutParams) cardWhitleyNeill.getLayoutParams();
        cardLayoutWhitleyNeill.setMargins(0, indent, indent, 0);
        cardLayoutWhitleyNeill.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutWhitleyNeill.height = cardWidth_2; //высота большой квадратной карты
        // Right-column square, the same as the right square in the block above.
        cardWhitleyNeill.setLayoutParams(cardLayoutWhitleyNeill);

        //Размещение карточки sierra
        ConstraintLayout.LayoutParams cardLayoutsierra = (ConstraintLayout.LayoutParams) cardsierra.getLayoutParams();
        cardLayoutsierra.setMargins(indent, indent, 0, 0);
        cardLayoutsierra.width = cardWidth_2; //ширина большой квадратной карты
        cardLayoutsierra.height = cardWidth_2; //высота большой квадратной карты
        cardsierra.setLayoutParams(cardLayoutsierra);

        //Размещение карточки macarthurs
        ConstraintLayout.LayoutParams cardLayoutMacArthurs = (ConstraintLayout.LayoutParams) cardMacArthurs.getLayoutParams();
        cardLayoutMacArthurs.setMargins(indent, indent, 0, 0);
        cardLayoutMacArthurs.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutMacArthurs.height = cardHeight_4x3; //высота прямоугольной карты
        // Short left card.
        cardMacArthurs.setLayoutParams(cardLayoutMacArthurs);

        //Размещение карточки wilmore
        ConstraintLayout.LayoutParams cardLayoutWilmore = (ConstraintLayout.LayoutParams) cardWilmore.getLayoutParams();
        cardLayoutWilmore.setMargins(indent, indent, 0, 0);
        cardLayoutWilmore.width = cardWidth_2; //ширина прямоугольной карты
        cardLayoutWilmore.height = cardHeight_4x3; //высота прямоугольной карты
        // The last card placed. Nothing here depends on the order of the blocks, because each one
        // touches only its own card's params.
        cardWilmore.setLayoutParams(cardLayoutWilmore);
    }

    /**
     * The up arrow simply finishes this activity, returning to whatever is beneath it on the back
     * stack rather than to a declared parent. Returning true tells AppCompat the navigation was
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * One listener serves every tappable view. It lives in a field whose initializer runs when the
     * activity object is constructed, so it is already non-null when onCreate passes it to
     * setOnClickListener, even though it is declared lower in the class.
     */
    View.OnClickListener onClickButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the three search cases assign and use this. The company cases build their own
            // intent inside onClickButtonCompany.
            Intent intent;
            // Dispatch is by view id, so each case constant must match an id given the listener in
            // onCreate. An id without a case produces no action. Every case ends in break, so no
            // tap falls through into another case's action.
            switch (v.getId()) {
                // From here on, each string is sent unchanged as the companyName extra. The
                // strings do not always follow their id's spelling, and their case and punctuation
                // vary, so the receiving screen gets exactly the characters written in each case.
                case R.id.company_imageButton_monin:
                    onClickButtonCompany("monin");
                    break;
                case R.id.company_imageButton_malibu:
                    onClickButtonCompany("malibu");
                    break;
                case R.id.company_imageButton_jackdaniels:
                    onClickButtonCompany("jack daniel's");
                    break;
                case R.id.company_imageButton_jameson:
                    onClickButtonCompany("jameson");
                    break;
                case R.id.company_imageButton_ballantines:
                    onClickButtonCompany("ballantine's");
                    break;
                case R.id.company_imageButton_jimador:
                    onClickButtonCompany("jimador");
                    break;
                case R.id.company_imageButton_alexx:
                    onClickButtonCompany("alexx");
                    break;
                case R.id.company_imageButton_finlandia:
                    onClickButtonCompany("finlandia");
                    break;
                case R.id.company_imageButton_gordons:
                    onClickButtonCompany("gordon's");
                    break;
                case R.id.company_imageButton_kahlua:
                    onClickButtonCompany("kahlua");
                    break;
                case R.id.company_imageButton_becherovka:
                    onClickButtonCompany("becherovka");
                    break;
                case R.id.company_imageButton_beefeater:
                    onClickButtonCompany("beefeater");
                    break;
                case R.id.company_imageButton_martell:
                    onClickButtonCompany("martell");
                    break;
                case R.id.company_imageButton_olmeca:
                    onClickButtonCompany("olmeca");
                    break;
                case R.id.company_imageButton_havana_club:
                    onClickButtonCompany("havana club");
                    break;
                case R.id.company_imageButton_absolut:
                    onClickButtonCompany("absolut");
                    break;
                case R.id.company_imageButton_chivas:
                    onClickButtonCompany("chivas");
                    break;
                case R.id.company_imageButton_ararat:
                    onClickButtonCompany("ararat");
                    break;
                case R.id.company_imageButton_bacardi:
                    onClickButtonCompany("bacardi");
                    break;
                case R.id.company_imageButton_baileys:
                    onClickButtonCompany("baileys");
                    break;
                case R.id.company_imageButton_bells:
                    onClickButtonCompany("bell's");
                    break;
                case R.id.company_imageButton_bols:
                    onClickButtonCompany("bols");
                    break;
                case R.id.company_imageButton_brugal:
                    onClickButtonCompany("brugal");
                    break;
                case R.id.company_imageButton_bulleit:
                    onClickButtonCompany("bulleit");
                    break;
                case R.id.company_imageButton_bulldog:
                    onClickButtonCompany("bulldog");
                    break;
                case R.id.company_imageButton_bushmills:
                    onClickButtonCompany("bushmills");
                    break;
                case R.id.company_imageButton_captanmorgan:
                    onClickButtonCompany("captain morgan");
                    break;
                case R.id.company_imageButton_cinzano:
                    onClickButtonCompany("cinzano");
                    break;
                case R.id.company_imageButton_cointreau:
                    onClickButtonCompany("cointreau");
                    break;
                case R.id.company_imageButton_disaronnoamaretto:
                    onClickButtonCompany("disaronno amaretto");
                    break;
                case R.id.company_imageButton_drambuie:
                    onClickButtonCompany("drambuie");
                    break;
                case R.id.company_imageButton_espolon:
                    onClickButtonCompany("espolon");
                    break;
                case R.id.company_imageButton_famousgrouse:
                    // This string is shorter than its id. The extra carries only the word written
                    // here.
                    onClickButtonCompany("grouse");
                    break;
                case R.id.company_imageButton_frangelico:
                    onClickButtonCompany("frangelico");
                    break;
                case R.id.company_imageButton_galliano:
                    onClickButtonCompany("galliano");
                    break;
                case R.id.company_imageButton_higlandpark:
                    onClickButtonCompany("highland park");
                    break;
                case R.id.company_imageButton_jagermeister:
                    onClickButtonCompany("jagermeister");
                    break;
                case R.id.company_imageButton_grandmarnier:
                    onClickButtonCompany("grand marnier");
                    break;
                case R.id.company_imageButton_hennessy:
                    onClickButtonCompany("hennessy");
                    break;
                case R.id.company_imageButton_jimbeam:
                    onClickButtonCompany("jim beam");
                    break;
                case R.id.company_imageButton_ketelone:
                    onClickButtonCompany("ketel one");
                    break;
                case R.id.company_imageButton_lillet:
                    onClickButtonCompany("lillet");
                    break;
                case R.id.company_imageButton_leopard:
                    // The string has an extra word that the id lacks. The extra carries the
                    // string, not the id.
                    onClickButtonCompany("snow leopard");
                    break;
                case R.id.company_imageButton_macallan:
                    onClickButtonCompany("macallan");
                    break;
                case R.id.company_imageButton_canadianclub:
                    onClickButtonCompany("canadian club");
                    break;
                case R.id.company_imageButton_luxardo:
                    onClickButtonCompany("luxardo");
                    break;
                case R.id.company_imageButton_jonniewalker:
                    onClickButtonCompany("johnnie walker");
                    break;
                case R.id.company_imageButton_martini:
                    onClickButtonCompany("martini");
                    break;
                case R.id.company_imageButton_metaxa:
                    onClickButtonCompany("metaxa");
                    break;
                case R.id.company_imageButton_passport:
                    onClickButtonCompany("passport");
                    break;
                case R.id.company_imageButton_skyvodka:
                    // Spelled differently from its id. The string, not the id, decides what is
                    // sent.
                    onClickButtonCompany("skyy vodka");
                    break;
                case R.id.company_imageButton_stoli:
                    onClickButtonCompany("stoli");
                    break;
                case R.id.company_imageButton_smirnoff:
                    onClickButtonCompany("smirnoff");
                    break;
                case R.id.company_imageButton_tanqueray:
                    onClickButtonCompany("tanqueray");
                    break;
                case R.id.company_imageButton_wildturkey:
                    onClickButtonCompany("wild turkey");
                    break;
                case R.id.company_imageButton_williamlawsons:
                    onClickButtonCompany("william lawson's");
                    break;
                case R.id.company_imageButton_campari:
                    onClickButtonCompany("campari");
                    break;
                case R.id.company_imageButton_kuyper:
                    onClickButtonCompany("kuyper");
                    break;
                case R.id.company_imageButton_averna:
                    onClickButtonCompany("averna");
                    break;
                case R.id.company_imageButton_branca:
                    onClickButtonCompany("branca");
                    break;
                case R.id.company_imageButton_nemiroff:
                    onClickButtonCompany("nemiroff");
                    break;
                case R.id.company_imageButton_hankeyBannister:
                    onClickButtonCompany("hankey bannister");
                    break;
                    // Only the indentation differs; this is an ordinary case like the others.
                    case R.id.company_imageButton_whitleyNeill:
                    onClickButtonCompany("whitley neill");
                    break;
                case R.id.company_imageButton_sierra:
                    onClickButtonCompany("sierra");
                    break;
                case R.id.company_imageButton_wilmore:
                    // Starts with a capital letter, unlike most strings in this switch. A
                    // case-sensitive comparison on the receiving side would treat it differently
                    // from a lower-case spelling.
                    onClickButtonCompany("Wilmore");
                    break;
                case R.id.company_imageButton_macarthurs:
                    // Mixes upper and lower case and uses a typographic apostrophe instead of the
                    // plain one in the other strings here. The extra carries these characters as
                    // written.
                    onClickButtonCompany("MacARTHUR’S");
                    break;


                case R.id.company_imageButtonFindName:
                    // The icon is switched to its highlighted drawable before leaving, and
                    // onResume switches it back when the user returns.
                    btnFindName.setImageResource(R.drawable.ic_searchsmall_on);
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    // Sends the same filterVisibility value that the company path uses, but with
                    // no companyName extra.
                    intent.putExtra("filterVisibility", 1);
                    startActivity(intent);
                    break;
                case R.id.company_imageButtonFindBcode:
                    btnFindBcode.setImageResource(R.drawable.ic_searchbarcode_on);
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    // This is the only place the screen sends filterVisibility 2.
                    intent.putExtra("filterVisibility", 2);
                    startActivity(intent);
                    break;
                case R.id.company_imageButtonScanBCode:
                    // Highlighted like the other two search buttons and reset in onResume. Unlike
                    // them, it opens ScanActivity and passes no extras.
                    btnScanBCode.setImageResource(R.drawable.ic_scansmall_on);
                    intent = new Intent(getApplicationContext(), ScanActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    // Метод для перехода на главную страницу с фильтром по выбранной компании
    private void onClickButtonCompany(String company) {
        // No intent flags are set, and this activity is not finished here, so Back from
        // MainActivity can return to this screen.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Always 1 on this path, the same value as the name search button, with the company name
        // added below.
        intent.putExtra("filterVisibility", 1);
        // The value is put in unchanged, with no trimming or case change. Every caller in the
        // listener passes a non-empty literal.
        intent.putExtra("companyName", company);
        // Started from this activity, so the new screen opens in the same task on top of this one.
        startActivity(intent);
    }
}
